/*
 * Keeps only the most recent error, each call replacing the last; an errorCode of -1 means none
 * was recorded, and acquiredInputs starts empty.
 */
package encoder

/** Tracks the input requests in flight and keeps the last error for its owner. */
class Encoder {
    val acquiredInputs = HashSet<PendingInput>()
    var errorCode = -1
    var errorMessage: String? = null
    var errorCause: Throwable? = null

    fun handleError(code: Int, message: String?, cause: Throwable) {
        errorCode = code
        errorMessage = message
        errorCause = cause
    }
}
