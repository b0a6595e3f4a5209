/*
 * Tests each body of SuspendLoadTask by case id, checking the side effects it leaves on the
 * objects it is given. Shared fixtures wire one camera to a single graph, stream map, manager and
 * session, so a setup run can be traced: its state changes, the listener's notice, the surfaces,
 * the manager's completed deferred and the counter imported as ended.
 */
package app.camera.loader

import h0.SharedSurface
import h0.d0_2
import h0.k2_2
import h0.m2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import m.c0_2
import m.i0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import r.j3
import r.k2_2.g as ended
import u.k0_2

@RunWith(RobolectricTestRunner::class)
class CameraStackBodiesTest {
    /**
     * Casts the task to a suspend lambda and runs it to completion inside runBlocking; Unconfined
     * starts it on the test thread without a hop.
     */
    private fun start(target: Any, caseId: Int) = runBlocking {
        withContext(Dispatchers.Unconfined, SuspendLoadTask(target, null, caseId) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Filled by the lambda given to the session, so tests can see what it was called with.
     */
    private var told: m2_2? = null
    private val session = m2_2().apply { f = k2_2 { told = it } }
    private val valid = h0.l2_2().apply { valid = true }
    private val surface = SharedSurface()
    private val streams = mapOf<Any, Any>()
    private val graph = y.b()
    private val manager = j3().apply { a.a = CoroutineScope(Dispatchers.Unconfined) }
    /**
     * Every collaborator goes in through lazyOf, so each case reads the same instances that the
     * assertions later inspect.
     */
    private val camera = r.l2_2().apply {
        a.graph = graph
        a.f = lazyOf(streams)
        i = lazyOf(manager)
        j = lazyOf(i0_2().apply { e = lazyOf(valid); f = lazyOf(session); g = lazyOf(listOf(surface)) })
    }

    @Test
    fun tellsErrorListener() {
        start(session, 3)
        assertSame(session, told)
    }

    @Test
    fun closesHandle() {
        val owner = r.y0_2().apply { c = r.y2_2() }
        start(owner, 4)
        assertTrue(owner.c.closed)
    }

    @Test
    fun clearsScreenFlash() {
        val helper = r.i1_2().apply { h = n0.h_2() }
        start(helper, 5)
        assertTrue(helper.h.cleared)
    }

    @Test
    fun setsFlag() {
        val holder = v.b2_2()
        start(holder, 7)
        assertTrue(holder.flag)
    }

    @Test
    fun clearsPendingValue() {
        val pending = w5.o_2().apply { g = Any() }
        // This body is invoked with Unit as its receiver.
        runBlocking { (SuspendLoadTask(pending, null, 8) as suspend Unit.() -> Any?)(Unit) }
        assertNull(pending.g)
    }

    @Test
    fun callsNotifier() {
        val notifier = g1.a_2()
        start(h0.u1_2().apply { n = notifier }, 9)
        assertTrue(notifier.called)
    }

    @Test
    fun startsGraphAndSetsSurfacesUpOnce() {
        var seen: Any? = null
        graph.k.d.add(c0_2(graph) { g, state -> seen = g to state })
        // The count is read before the run, so the check is on the increase rather than on the
        // absolute value, which other tests also raise.
        val count = ended.ended
        start(camera, 6)
        val state = camera.a.b
        // One setup run records exactly CLOSING and then CLOSED, and the surfaces end up as the
        // stream map.
        assertEquals(listOf(d0_2.CLOSING, d0_2.CLOSED), state.changes)
        assertSame(graph, state.d)
        assertEquals(graph to k0_2.c, seen)
        assertSame(k0_2.c, graph.k.e.value)
        assertTrue(graph.n.startedUnderLock)
        assertSame(streams, graph.surfaces)
        assertEquals(true, (manager.f as Deferred<*>).getCompleted())
        assertEquals(count + 1, ended.ended)
        // Now CLOSED, the graph is not walked again; a second setup throws.
        assertThrows(IllegalStateException::class.java) { start(camera, 6) }
        assertEquals(2, state.changes.size)
    }

    @Test
    fun closedSurfaceGivesFailedJobAndLeavesNone() {
        // With the shared surface closed, setup fails: the session's lambda is called, the counter
        // still rises, and the manager keeps no deferred. Once the surface is reopened, a second
        // run succeeds.
        surface.closed = true
        val count = ended.ended
        start(camera, 6)
        assertSame(session, told)
        assertEquals(count + 1, ended.ended)
        assertNull(manager.f)
        surface.closed = false
        start(camera, 6)
        assertSame(streams, graph.surfaces)
    }

    @Test
    fun closedCameraClosedGraphOrInvalidSessionStopEarly() {
        // Tests three early exits. A closed camera leaves the state without the graph. A closed
        // graph returns null before any value is set. An invalid session gets the value set but no
        // deferred.
        camera.h.closed = true
        start(camera, 6)
        assertNull(camera.a.b.d)
        camera.h.closed = false
        graph.x.closed = true
        assertNull(start(camera, 6))
        assertSame(graph, camera.a.b.d)
        assertNull(graph.k.e.value)
        graph.x.closed = false
        valid.valid = false
        start(camera, 6)
        assertSame(k0_2.c, graph.k.e.value)
        assertNull(manager.f)
    }
}
