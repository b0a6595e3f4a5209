/*
 * Runs PlayerAdapter over Robolectric's shadow MediaPlayer and SoundPool. prepared() registers
 * media info for song.mp3 with a given duration, then wraps a WrappedPlayer with a playback rate.
 * It sets the source, prepares asynchronously and idles the main looper so the prepared callback
 * arrives before the test goes on. The tests read the adapter's target and payload to check that
 * player callbacks reach the owner, how rate and duration are handled, and that sound pools are
 * made once per distinct attribute set.
 */
package app.media

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Looper
import audio.AudioContext
import audio.AudioLogger
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import player.PlayerHost
import player.SoundPoolHolder
import player.WrappedPlayer
import shadows.PlaybackParamsShadow
import sources.PlayerSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsShadow::class])
class MediaPlaybackTest {
    private val music = AudioContext(true, AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC)
    private val looper = shadowOf(Looper.getMainLooper())

    private fun prepared(duration: Int, rate: Float): PlayerAdapter {
        // MediaInfo's second argument is the preparation delay; with 0 the prepare completes on
        // the first looper idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), ShadowMediaPlayer.MediaInfo(duration, 0))
        val adapter = PlayerAdapter(WrappedPlayer(PlayerHost(RuntimeEnvironment.getApplication()), music, rate))
        adapter.setDataSource(PlayerSource("song.mp3"))
        adapter.prepareAsync()
        looper.idle()
        return adapter
    }

    @Test
    fun playsMediaFileAndTellsOwner() {
        val adapter = prepared(3000, 1.5f)
        val owner = adapter.target as WrappedPlayer
        val player = adapter.payload as MediaPlayer
        assertTrue(owner.prepared)
        assertEquals(3000, adapter.getDuration())
        adapter.start()
        assertEquals(1.5f, player.playbackParams.speed)
        assertTrue(player.isPlaying)
        // Seek completion is posted to the main looper, so the looper is idled before the owner's
        // flag is checked.
        adapter.seekTo(1000)
        looper.idle()
        assertTrue(owner.seekCompleted)
        assertEquals(1000, adapter.getPosition())
        // From 1000 of 3000 ms at rate 1.5, two more seconds of looper time reach the end and fire
        // the completion callback.
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(owner.completed)
        // Injects what=1, extra=-1004 through the shadow; the owner is expected to keep exactly
        // that pair.
        shadowOf(player).invokeErrorListener(1, -1004)
        assertEquals(1 to -1004, owner.error)
    }

    @Test
    fun unknownDurationCountsAsZeroAndRateZeroStaysPaused() {
        // Duration -1 means unknown: getDuration gives null and isDurationZero treats it as zero.
        // Rate 0 means start must leave the player not playing.
        val adapter = prepared(-1, 0f)
        assertNull(adapter.getDuration())
        assertTrue(adapter.isDurationZero())
        adapter.start()
        assertFalse((adapter.payload as MediaPlayer).isPlaying)
    }

    @Test
    fun soundPoolRecordsLoadedSamples() {
        val adapter = PlayerAdapter(AudioLogger())
        adapter.getOrCreateSoundPool(music)
        // The payload is a map keyed by the built AudioAttributes, so equal attributes find the
        // same pool holder.
        val holder = (adapter.payload as Map<*, *>)[music.buildAttributes()] as SoundPoolHolder
        val sample = holder.pool.load("click.ogg", 1)
        // The shadow fires the load-complete listener; only after that should the sample id appear
        // in loadedSamples.
        shadowOf(holder.pool).notifyPathLoaded("click.ogg", true)
        assertEquals(setOf(sample), holder.loadedSamples)
    }

    @Test
    fun soundPoolIsSharedByEqualAttributesOnly() {
        val adapter = PlayerAdapter(AudioLogger())
        // Two equal media contexts and one game context: the second media request reuses the first
        // pool, so only two creations are logged under AudioLogger.
        for (usage in listOf(AudioAttributes.USAGE_MEDIA, AudioAttributes.USAGE_MEDIA, AudioAttributes.USAGE_GAME)) {
            adapter.getOrCreateSoundPool(AudioContext(false, usage, AudioAttributes.CONTENT_TYPE_MUSIC))
        }
        assertEquals(2, ShadowLog.getLogsForTag("AudioLogger").size)
    }
}
