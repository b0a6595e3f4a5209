/*
 * acquireBuffer returns nothing itself: a buffer arrives only through the callback.
 */
package encoder

/** Hands out input buffers: the callback later gets onBufferReady(InputBuffer) or onError. */
interface BufferProvider {
    fun acquireBuffer(callback: ResultCallback)
}
