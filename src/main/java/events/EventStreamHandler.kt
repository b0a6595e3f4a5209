/*
 * Declares what a stream is given on listen, its sink, and what it is told on cancel.
 */
package events

interface EventStreamHandler {
    fun setEventSink(sink: EventSinkImpl)

    fun onCancel()
}
