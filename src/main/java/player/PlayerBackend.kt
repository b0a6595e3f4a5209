package player

import audio.AudioContext
import sources.PlayerSource

interface PlayerBackend {
    fun applyAudioAttributes(attributes: AudioContext)
    fun isDurationZero(): Boolean
    fun setPlaybackSpeed(speed: Float)
    fun seekTo2(position: Int)
    fun setDataSource(pTimeUs: PlayerSource)
    fun release()
    fun reset()
    fun start()
    fun setVolume2(left: Float, right: Float)
    fun getPosition(): Int
    fun pause2()
    fun setLooping2(looping: Boolean)
    fun stop2()
    fun getDuration(): Int?
    fun prepareAsync2()
}
