/*
 * Sends events back under its channel's name, but only while it is not ended and is still the
 * stream's active sink.
 */
package events

import java.util.concurrent.atomic.AtomicBoolean

class EventSinkImpl(val state: EventChannel.StreamState) {
    val ended = AtomicBoolean()

    fun success(event: Any?) {
        if (!ended.get() && state.activeSink.get() === this) {
            state.eventChannel.messenger.send(state.eventChannel.name, event)
        }
    }
}
