/*
 * Declares the buffer a capture fills: its byte data, a timestamp in microseconds, and the submit
 * or cancel that ends it.
 */
package encoder

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/** An encoder input buffer; terminated is set once it is submitted or cancelled. */
interface InputBuffer {
    val terminated: AtomicBoolean
    val byteBuffer: ByteBuffer

    fun setPresentationTimeUs(timeUs: Long)

    fun submit()

    fun cancel()
}
