/*
 * Tests PlayerAdapter over a KeyEventChannel. Key events go out through a Messenger as maps, and
 * the callback reports whether the other side handled them. The messenger's engine records each
 * message and returns whatever reply holds at that moment.
 */
package channels

import android.view.KeyEvent
import app.media.PlayerAdapter
import io.flutter.Messenger
import java.util.function.BiFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyEventChannelTest {
    private val sent = ArrayList<Map<*, *>>()
    private var reply: Any? = null
    private val messenger = Messenger().apply { engine = BiFunction { _, message -> sent.add(message as Map<*, *>); reply } }
    private val adapter = PlayerAdapter(KeyEventChannel(messenger, "keys"))
    private val handled = ArrayList<Boolean>()

    @Test
    fun sendsKeyDownAndUpAndReportsTheReply() {
        // A reply with handled=true gives true; the null reply set before the key-up gives false.
        reply = mapOf("handled" to true)
        adapter.handleKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)) { handled.add(it) }
        reply = null
        adapter.handleKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)) { handled.add(it) }
        assertEquals(listOf(true, false), handled)
        assertEquals(listOf("keydown", "keyup"), sent.map { it["type"] })
        assertEquals(KeyEvent.KEYCODE_A, sent[0]["keyCode"])
        // KEYCODE_A with no meta state is expected as the lowercase character.
        assertEquals("a", sent[0]["character"])
    }

    @Test
    fun otherActionsAreNotHandledAndSendNothing() {
        // ACTION_MULTIPLE is neither down nor up, so the callback gets false and no message is
        // sent.
        adapter.handleKeyEvent(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A)) { handled.add(it) }
        assertEquals(listOf(false), handled)
        assertTrue(sent.isEmpty())
    }
}
