/*
 * Supplies silence: read zeroes every remaining byte of the buffer and stamps the packet with the
 * current nanosecond clock.
 */
package app.media

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/** Serves zeros in place of the real stream while it cannot be started. */
class SilentAudioStream : AudioStream {
    val closed = AtomicBoolean(false)

    override fun start() {}

    override fun read(buffer: ByteBuffer): AudioStream.PacketInfo {
        val size = buffer.remaining()
        // Writing through a duplicate leaves the caller's position where it was, as the stream
        // contract requires.
        buffer.duplicate().put(ByteArray(size))
        return AudioStream.PacketInfo(size, System.nanoTime())
    }
}
