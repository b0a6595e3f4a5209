/*
 * Declares a handler that takes a key event and reports through a callback whether it handled it.
 */
package channels

import android.view.KeyEvent
import impl.KeyHandledCallback

interface KeyResponder {
    fun handleKeyEvent(event: KeyEvent, callback: KeyHandledCallback)
}
