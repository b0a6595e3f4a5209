/*
 * Tests PlayerAdapter over an EventChannel. Events go out through the Messenger only between a
 * listen and a cancel from the other side. Each is sent as a new map of the params plus an event
 * entry. Ending the stream sends one null and removes the channel's handler.
 */
package events

import app.media.PlayerAdapter
import io.flutter.Messenger
import java.util.function.BiFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventChannelTest {
    private val sent = ArrayList<Any?>()
    private val messenger = Messenger().apply { engine = BiFunction { _, message -> sent.add(message) } }
    private val adapter = PlayerAdapter(EventChannel(messenger, "events"))

    @Test
    fun sendsEventsOnlyWhileTheOtherSideListens() {
        adapter.sendEvent("early", hashMapOf())
        messenger.receive("events", "listen")
        // The params already hold an event key. The sent map must replace it with progress, while
        // the caller's map keeps old.
        val params = hashMapOf<String, Any?>("position" to 5, "event" to "old")
        adapter.sendEvent("progress", params)
        messenger.receive("events", "cancel")
        adapter.sendEvent("late", hashMapOf())
        assertEquals(listOf(mapOf("position" to 5, "event" to "progress")), sent)
        assertEquals(mapOf("position" to 5, "event" to "old"), params)
    }

    @Test
    fun emptyParamsGiveOnlyTheEventName() {
        messenger.receive("events", "listen")
        adapter.sendEvent("ready", hashMapOf())
        assertEquals(listOf(mapOf("event" to "ready")), sent)
    }

    @Test
    fun endOfStreamIsSentOnceAndDetachesTheHandler() {
        messenger.receive("events", "listen")
        // The second cancel must send nothing and the later event is dropped, so only one null is
        // recorded.
        adapter.cancelEventListener()
        adapter.cancelEventListener()
        adapter.sendEvent("late", hashMapOf())
        assertEquals(listOf(null), sent)
        assertNull(messenger.handlers["events"])
    }
}
