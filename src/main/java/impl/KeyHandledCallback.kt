/*
 * Receives whether a key event was handled.
 */
package impl

fun interface KeyHandledCallback {
    fun onKeyEventHandled(handled: Boolean)
}
