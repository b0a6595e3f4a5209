/*
 * Exercises the library from a Robolectric test with Android as host. It installs a device key
 * store and a known media file. It then wraps an AES key for a key alias and passes it to
 * unwrapKey, prepares and starts a player on the main looper, and reads bytes from memory. Each
 * step prints its result and asserts nothing.
 */
package app.example

import android.media.AudioAttributes
import android.os.Looper
import app.media.PlayerAdapter
import audio.AudioContext
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import keystore.DeviceKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import player.PlayerHost
import player.WrappedPlayer
import shadows.PlaybackParamsShadow
import sources.PlayerSource

/** A caller's use of the library, with Robolectric as its Android host. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsShadow::class])
class Example {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // The host's part: the phone's key store and a media file the player knows.
        DeviceKeyStore.install()
        // The shadow media player only plays sources it has info for: this registers song.mp3 with
        // a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), ShadowMediaPlayer.MediaInfo(3000, 0))

        val keys = PlayerAdapter(context)
        // load(null) must run before the store can be queried.
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val wrap = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // getCertificate returns null for an alias with no entry, so the store must already hold
        // one under this alias.
        wrap.init(Cipher.WRAP_MODE, store.getCertificate(keys.getStorageKeyAlias()).publicKey)
        // The fresh AES key is wrapped with that certificate's RSA public key, and the wrapped
        // bytes are what unwrapKey receives.
        val key = keys.unwrapKey(wrap.wrap(KeyGenerator.getInstance("AES").generateKey()))
        println("key alias ${keys.getStorageKeyAlias()}: unwrapped a ${key.algorithm} key")

        val music = AudioContext(false, AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC)
        val owner = WrappedPlayer(PlayerHost(context), music, 1f)
        val player = PlayerAdapter(owner)
        player.setDataSource(PlayerSource("song.mp3"))
        player.prepareAsync()
        // Idling the main looper runs the work the asynchronous prepare posted, so preparation is
        // over before start is called.
        shadowOf(Looper.getMainLooper()).idle()
        player.start()
        println("player prepared: ${owner.prepared}, duration ${player.getDuration()} ms")

        // runBlocking waits for the suspending read, and the result is cast to ByteArray.
        val bytes = runBlocking { PlayerAdapter("hello".toByteArray(), "memory:hello").readBytes() as ByteArray }
        println("read ${bytes.size} bytes from memory:hello")
    }
}
