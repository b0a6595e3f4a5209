/*
 * Checks that PlayerAdapter kind 4 passes SystemTimeSource readings through the TaskCallback,
 * which here negates them. Negating again must give values between the nanoTime taken before and
 * after, in nanoseconds and in microseconds.
 */
package clock

import app.media.PlayerAdapter
import callbacks.TaskCallback
import org.junit.Assert.assertTrue
import org.junit.Test

class SystemTimeSourceTest {
    @Test
    fun systemTimeGoesThroughCallback() {
        val adapter = PlayerAdapter(4, SystemTimeSource(), TaskCallback(0) { time: Any? -> -(time as Long) })
        val before = System.nanoTime()
        val nanos = -adapter.getTimestampNanos()
        val micros = -adapter.getPresentationTime()
        val after = System.nanoTime()
        assertTrue(nanos in before..after && micros in before / 1000..after / 1000)
    }
}
