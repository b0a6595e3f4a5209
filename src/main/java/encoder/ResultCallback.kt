/*
 * Receives an acquired buffer, typed Any?, or else the failure.
 */
package encoder

interface ResultCallback {
    fun onBufferReady(buffer: Any?)

    fun onError(fault: Throwable)
}
