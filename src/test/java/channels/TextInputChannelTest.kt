/*
 * Checks that building PlayerAdapter from a view, the InputMethodManager and a TextInputChannel
 * makes the adapter the channel's input handler and turns off auto handwriting on the view.
 */
package channels

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.media.PlayerAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextInputChannelTest {
    @Test
    fun adapterBecomesTheInputHandlerOfThePreparedView() {
        val context = RuntimeEnvironment.getApplication()
        // Set to true first so the later assertion proves the adapter changed it.
        val view = View(context).apply { isAutoHandwritingEnabled = true }
        val channel = TextInputChannel()
        val adapter = PlayerAdapter(view, context.getSystemService(InputMethodManager::class.java)!!, channel)
        assertSame(adapter, channel.inputHandler)
        assertFalse(view.isAutoHandwritingEnabled)
    }
}
