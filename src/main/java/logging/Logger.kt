/*
 * Wraps android.util.Log at debug and warning level; the last method also logs a throwable's stack
 * trace.
 */
package logging

import android.util.Log

/** Writes the library's messages to the Android log. */
object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun warnWithCause(tag: String, message: String, cause: Throwable) {
        Log.w(tag, message, cause)
    }
}
