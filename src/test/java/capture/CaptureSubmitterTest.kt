/*
 * Tests PlayerAdapter kinds 12 and 13 in capture submission and abort. submitter() puts an inner
 * kind-12 adapter over the abort state and one CaptureConfig with the given tags inside an outer
 * kind-12 adapter. The outer adapter holds a CaptureSubmitter whose callbacks append errors to
 * events and whose completion appends done. Kind 13 over a CaptureNodeState aborts a request. The
 * node's current request is task, which is also the payload of wrapper.
 */
package capture

import app.media.PlayerAdapter
import core.CaptureException
import impl.CaptureConfig
import impl.TagMap
import nodes.CaptureNodeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CaptureSubmitterTest {
    private val events = ArrayList<Any>()
    private val abortState = CaptureAbortState(false)
    /**
     * Id 3 is the one the abort log message must show.
     */
    private val task = CaptureTask(3, "tag", listOf(1))
    private val wrapper = PlayerAdapter(14, task, null)
    private val node = CaptureNodeState(task, wrapper)

    private fun submitter(tags: Map<String, Any?>): PlayerAdapter {
        val callbacks = CaptureSubmitter.CallbackHolder(CaptureCallbacks { events += it })
        return PlayerAdapter(12, CaptureSubmitter(callbacks, { events += "done" }), PlayerAdapter(12, abortState, arrayListOf(CaptureConfig(TagMap(tags)))))
    }

    @Test
    fun submitReportsDoneAndErrors() {
        // The config id 5 comes from the CAPTURE_CONFIG_ID_KEY tag. onBufferReady is expected to
        // give done, and onError a CaptureError followed by done.
        val adapter = submitter(mapOf("CAPTURE_CONFIG_ID_KEY" to 5))
        val fault = CaptureException(1, "lost", null)
        adapter.onBufferReady(null)
        adapter.onError(fault)
        val error = events[1] as CaptureError
        assertEquals(listOf("done", error, "done"), events)
        assertEquals(5, error.id)
        assertSame(fault, error.exception)
    }

    @Test
    fun otherFaultIsWrappedWithoutId() {
        val cause = IOException()
        // With no id tag the error id is -1, and a fault that is not a CaptureException is wrapped
        // with code 2, keeping it as the cause.
        submitter(emptyMap()).onError(cause)
        val error = events[0] as CaptureError
        assertEquals(listOf(-1, 2, cause), listOf(error.id, error.exception.code, error.exception.cause))
    }

    @Test
    fun abortedCaptureReportsNothing() {
        // Once the state is marked aborted, an error must add neither a CaptureError nor done.
        abortState.aborted = true
        submitter(emptyMap()).onError(IOException())
        assertEquals(emptyList<Any>(), events)
    }

    @Test
    fun abortClearsOnlyCurrentRequest() {
        // A request with id 4 is not the current one, so the node and wrapper must both keep task.
        PlayerAdapter(13, node, CaptureTask(4, "tag", listOf(1))).onError(IOException())
        assertSame(task, node.currentRequest)
        assertSame(task, wrapper.payload)
        PlayerAdapter(13, node, task).onError(IOException())
        assertNull(node.currentRequest)
        assertNull(wrapper.payload)
        assertEquals("request aborted, id=3", ShadowLog.getLogsForTag("CaptureNode").single().msg)
    }

    @Test
    fun abortOffMainThreadThrows() {
        var fault: Throwable? = null
        // Runs on a plain thread rather than the main thread and joins it, so fault is set before
        // the checks; the request must stay in place.
        thread { fault = runCatching { PlayerAdapter(13, node, task).onError(IOException()) }.exceptionOrNull() }.join()
        assertEquals(IllegalStateException::class.java, fault?.javaClass)
        assertSame(task, node.currentRequest)
    }
}
