/*
 * Declares what a player implementation must support: its source, preparation, transport, seeking,
 * looping, volume, speed and audio attributes. getDuration is nullable, so callers must allow for
 * no duration.
 */
package player

import audio.AudioContext
import sources.PlayerSource

interface PlayerBackend {
    fun applyAudioAttributes(audioContext: AudioContext)
    fun isDurationZero(): Boolean
    fun setPlaybackSpeed(speed: Float)
    fun seekTo(position: Int)
    fun setDataSource(source: PlayerSource)
    fun release()
    fun reset()
    fun start()
    fun setVolume(left: Float, right: Float)
    fun getPosition(): Int
    fun pause()
    fun setLooping(looping: Boolean)
    fun stop()
    fun getDuration(): Int?
    fun prepareAsync()
}
