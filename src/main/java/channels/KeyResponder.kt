package channels

import android.view.KeyEvent
import impl.KeyHandledCallback

interface KeyResponder {
    fun handleKeyEvent(p1: KeyEvent, p2: KeyHandledCallback)
}
