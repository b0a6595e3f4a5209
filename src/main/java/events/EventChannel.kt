/*
 * Registers a stream handler under the channel name in the messenger's handler map. There,
 * incoming messages open or close the stream: "listen" makes a fresh sink and hands it to the
 * handler, and anything else clears it and calls onCancel. Passing null to setStreamHandler stores
 * null for that name.
 */
package events

import io.flutter.Messenger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

class EventChannel(val messenger: Messenger, val name: String) {
    fun setStreamHandler(handler: EventStreamHandler?) {
        messenger.handlers[name] = handler?.let { StreamState(it) }
    }

    // Takes the other side's "listen" and "cancel" for one registered handler.
    inner class StreamState(private val handler: EventStreamHandler) : Consumer<Any?> {
        val activeSink = AtomicReference<EventSinkImpl?>()
        val eventChannel = this@EventChannel

        override fun accept(message: Any?) {
            if (message == "listen") {
                val sink = EventSinkImpl(this)
                // The new sink is set active before the handler sees it, which makes any earlier
                // sink stale, since EventSinkImpl only sends while it is the active one.
                activeSink.set(sink)
                handler.setEventSink(sink)
            } else {
                // Clearing the sink before onCancel means nothing sent during or after
                // cancellation goes out.
                activeSink.set(null)
                handler.onCancel()
            }
        }
    }
}
