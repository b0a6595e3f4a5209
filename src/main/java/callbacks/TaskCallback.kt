/*
 * Routes a reply by kind. Kind 16 reduces a key reply map to a handled flag and hands it to
 * another TaskCallback. Kind 11 passes a Boolean to a KeyHandledCallback. Any other kind calls
 * target as a function.
 */
package callbacks

import impl.KeyHandledCallback

class TaskCallback(private val kind: Int, private val target: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun apply(value: Any?): Any? = when (kind) {
        // A key event's reply: no reply, or none saying "handled", counts as not handled.
        16 -> (target as TaskCallback).apply((value as Map<*, *>?)?.get("handled") == true)
        11 -> (target as KeyHandledCallback).onKeyEventHandled(value as Boolean)
        else -> (target as (Any?) -> Any?)(value)
    }
}
