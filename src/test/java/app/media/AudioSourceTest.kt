/*
 * Tests the callback that AudioSource.sendNextRead hands to its provider. It uses a fake stream, a
 * provider that only queues callbacks, and a buffer that records how it ended. Each test answers
 * the latest request by hand through deliver, so reads happen exactly when the test says and their
 * results can be checked in order.
 */
package app.media

import encoder.BufferProvider
import encoder.InputBuffer
import encoder.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class AudioSourceTest {
    private class Stream : AudioStream {
        var data = byteArrayOf(1, 2, 3, 4)
        var timeNs = 1_500_000L
        var startFault: AudioStreamException? = null
        var starts = 0

        override fun start() {
            starts++
            startFault?.let { throw it }
        }

        override fun read(buffer: ByteBuffer): AudioStream.PacketInfo {
            // Writes through a duplicate, so the buffer's position stays where the source left it,
            // as the stream contract requires.
            buffer.duplicate().put(data)
            return AudioStream.PacketInfo(data.size, timeNs)
        }
    }

    private class Provider : BufferProvider {
        val callbacks = ArrayList<ResultCallback>()

        override fun acquireBuffer(callback: ResultCallback) {
            callbacks.add(callback)
        }
    }

    private class Buffer : InputBuffer {
        override val terminated = AtomicBoolean()
        override val byteBuffer: ByteBuffer = ByteBuffer.wrap(ByteArray(8) { 9 })
        var timeUs = -1L
        var submitted = false

        override fun setPresentationTimeUs(timeUs: Long) {
            this.timeUs = timeUs
        }

        override fun submit() {
            // compareAndSet makes submitted true only if no cancel came first.
            submitted = terminated.compareAndSet(false, true)
        }

        override fun cancel() {
            terminated.set(true)
        }

        val cancelled get() = terminated.get() && !submitted
    }

    private val stream = Stream()
    private val provider = Provider()
    private val amplitudes = ArrayList<Double>()
    private val errors = ArrayList<Throwable>()
    private val callback = object : AudioSource.Callback {
        override fun onAmplitudeValue(amplitude: Double) {
            amplitudes.add(amplitude)
        }

        override fun onError(fault: Throwable) {
            errors.add(fault)
        }
    }

    /**
     * The inline executor runs callbacks on the calling thread, so amplitudes and errors are
     * recorded before deliver returns.
     */
    private fun source(format: Int = 2, retryIntervalNs: Long = 0L) =
        AudioSource(stream, provider, format, retryIntervalNs, Executor { it.run() }, callback).apply {
            sending = true
            sendNextRead()
        }

    /**
     * Answers the newest request, which is the one the source is waiting on.
     */
    private fun deliver() = Buffer().also { provider.callbacks.last().onBufferReady(it) }

    @Test
    fun capturesIntoBuffersAndAsksForTheNext() {
        source()
        assertEquals(1, provider.callbacks.size)
        val buffer = deliver()
        assertTrue(buffer.submitted)
        // The stream's 1,500,000 ns timestamp becomes 1500 µs.
        assertEquals(1500L, buffer.timeUs)
        // ByteBuffer equality compares only the remaining bytes, so this checks that the buffer
        // now holds exactly the four bytes read.
        assertEquals(ByteBuffer.wrap(stream.data), buffer.byteBuffer)
        assertEquals(2, provider.callbacks.size)
    }

    @Test
    fun mutedSubmitsZeros() {
        source().muted = true
        assertEquals(ByteBuffer.allocate(4), deliver().byteBuffer)
    }

    @Test
    fun amplitudeIsThePeakOf16BitPcmAtMostOncePer200() {
        source()
        // Read as big-endian 16-bit samples, these are 0x4000 = 16384 and 0xC000 = -16384, so the
        // peak magnitude is 16384, divided by 32767.
        stream.data = byteArrayOf(0x40, 0, 0xC0.toByte(), 0)
        deliver()
        // 199 ns after the first report is too soon and gives none; at 200 ns a second report
        // comes.
        stream.timeNs += 199
        deliver()
        stream.timeNs += 1
        deliver()
        assertEquals(listOf(16384 / 32767.0, 16384 / 32767.0), amplitudes)
        // A format 3 source reports no amplitude, so the count stays at two.
        source(format = 3)
        deliver()
        assertEquals(2, amplitudes.size)
    }

    @Test
    fun emptyReadCancelsAndReadsOn() {
        source()
        stream.data = ByteArray(0)
        // A zero-byte read cancels the buffer and still requests the next one.
        assertTrue(deliver().cancelled)
        assertEquals(2, provider.callbacks.size)
    }

    @Test
    fun staleProviderOrNotSendingCancelsWithoutNextRead() {
        val source = source()
        // With another provider in place, the pending callback is stale: its buffer is cancelled
        // and the original provider gets no new request.
        source.bufferProvider = Provider()
        assertTrue(deliver().cancelled)
        source.bufferProvider = provider
        source.sending = false
        assertTrue(deliver().cancelled)
        assertEquals(1, provider.callbacks.size)
    }

    @Test
    fun terminatedBufferThrows() {
        source()
        val buffer = Buffer().apply { terminated.set(true) }
        // A buffer that is already terminated cannot be filled, and the callback throws instead.
        assertThrows(IllegalStateException::class.java) { provider.callbacks.last().onBufferReady(buffer) }
    }

    @Test
    fun silentModeServesZerosUntilTheRetryIntervalPasses() {
        val source = source(retryIntervalNs = 1_000_000_000L)
        source.inSilentMode = true
        // The retry began just now and the interval is one second, so the silent stream serves the
        // read: all eight bytes are zeroed and the real stream is never started.
        source.retryStartNs = System.nanoTime()
        assertEquals(ByteBuffer.allocate(8), deliver().byteBuffer)
        assertEquals(0, stream.starts)
        stream.startFault = AudioStreamException("busy")
        // A start time of 1 ns is long past, which forces a retry. The start fails, so the source
        // stays silent and restarts its retry clock.
        source.retryStartNs = 1L
        val failedAt = System.nanoTime()
        deliver()
        assertTrue(source.inSilentMode && source.retryStartNs >= failedAt)
        stream.startFault = null
        // This retry starts the stream, the second start in all, and real data flows again.
        source.retryStartNs = 1L
        assertEquals(ByteBuffer.wrap(stream.data), deliver().byteBuffer)
        assertFalse(source.inSilentMode)
        assertEquals(2, stream.starts)
    }

    @Test
    fun errorsOtherThanIllegalStateReachTheCallbackFromTheCurrentProvider() {
        val source = source()
        val fault = RuntimeException("mic")
        // The IllegalStateException is not reported, and the RuntimeException is reported once.
        // After the provider changes, errors on the same callback are dropped.
        provider.callbacks[0].onError(IllegalStateException())
        provider.callbacks[0].onError(fault)
        source.bufferProvider = Provider()
        provider.callbacks[0].onError(fault)
        assertEquals(listOf(fault), errors)
    }
}
