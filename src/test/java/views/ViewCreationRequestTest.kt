/*
 * Tests PlayerAdapter kind 0 built over an h_2 and an i_2. The adapter's calls are expected to
 * show up, with their arguments, in the call lists recorded by viewProvider.D and controller.w,
 * and a resize is expected to register its value in controller.touched. An n call for a type
 * absent from controller.g.factories is expected to throw before anything is recorded.
 */
package views

import app.media.PlayerAdapter
import channels.ViewResize
import io.flutter.plugin.platform.NativeSide
import io.flutter.plugin.platform.h_2
import io.flutter.plugin.platform.i_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import results.ResizeResult

class ViewCreationRequestTest {
    private val controller = h_2()
    private val viewProvider = i_2()
    private val adapter = PlayerAdapter(0, controller, viewProvider)

    @Test
    fun callsReachTheViewControllers() {
        val request = ViewCreationRequest("map")
        // Registers the map type so the n call below is accepted.
        controller.g.factories["map"] = Any()
        val resize = ViewResize(3)
        val result = ResizeResult()
        adapter.w(resize, result)
        adapter.j(request)
        // 1L is the value the adapter is expected to return for this request.
        assertEquals(1L, adapter.z(request))
        adapter.n(request)
        assertEquals(listOf(3), controller.touched)
        assertEquals(listOf(listOf("w", resize, result), listOf("j", request), listOf("z", request)), viewProvider.D.calls)
        assertEquals(listOf(listOf("n", request)), controller.w.calls)
        assertFalse(adapter.T())
        // A NativeSide with surfaceControlEnabled is expected to turn the T result from false to
        // true.
        controller.m = NativeSide().apply { surfaceControlEnabled = true }
        assertTrue(adapter.T())
    }

    @Test
    fun unregisteredViewTypeIsRefused() {
        // Nothing is registered for map in this test, so the call must fail with this message.
        val e = assertThrows(IllegalStateException::class.java) { adapter.n(ViewCreationRequest("map")) }
        assertEquals("Trying to create a platform view of unregistered type: map", e.message)
        assertTrue(controller.w.calls.isEmpty())
    }
}
