/*
 * Turns off automatic handwriting on a view before it is used for input.
 */
package support

import android.view.View

object InputViewSupport {
    // Automatic handwriting (API 33) would take over the view's input.
    fun prepareView(view: View) {
        view.setAutoHandwritingEnabled(false)
    }
}
