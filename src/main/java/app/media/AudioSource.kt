/*
 * Holds the state a capture loop shares with its buffer callback: whether it is sending, muted or
 * in silent mode, when a retry started, and the last amplitude. sendNextRead requests one buffer
 * at a time, passing a PlayerAdapter built from this source and the current provider.
 */
package app.media

import encoder.BufferProvider
import java.util.concurrent.Executor

/** Reads audio from its stream into the buffers its provider hands out; the owner drives the state. */
class AudioSource(
    val audioStream: AudioStream,
    var bufferProvider: BufferProvider?,
    val audioFormat: Int,
    val retryIntervalNs: Long,
    val callbackExecutor: Executor? = null,
    val callback: Callback? = null,
) {
    interface Callback {
        fun onAmplitudeValue(amplitude: Double)
        fun onError(fault: Throwable)
    }

    val silentStream = SilentAudioStream()
    var sending = false
    var muted = false
    var inSilentMode = false
    var retryStartNs = 0L
    var zeroBytes: ByteArray? = null
    var lastAmplitudeTimestamp = 0L
    var amplitude = 0.0

    /**
     * Does nothing when not sending or with no provider; the local copy makes the checked provider
     * the same one the request goes to.
     */
    fun sendNextRead() {
        val provider = bufferProvider
        if (sending && provider != null) {
            provider.acquireBuffer(PlayerAdapter(0, this, provider))
        }
    }
}
