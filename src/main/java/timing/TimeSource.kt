/*
 * Gives a nanosecond timestamp and a presentation time.
 */
package timing

interface TimeSource {
    fun getTimestampNanos(): Long
    fun getPresentationTime(): Long
}
