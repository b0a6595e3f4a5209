/*
 * Reads System.nanoTime for both values; dividing by 1000 turns 2,500,000 ns into 2500 µs.
 */
package clock

import timing.TimeSource

/** The system's monotonic clock; presentation time is in microseconds. */
class SystemTimeSource : TimeSource {
    override fun getTimestampNanos(): Long = System.nanoTime()

    override fun getPresentationTime(): Long = System.nanoTime() / 1000L
}
