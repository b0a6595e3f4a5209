/*
 * Tests PlayerAdapter wrapping a FrameSource. The source is a dynamic proxy that records each
 * method name and its arguments. It answers Int calls with the number of calls so far, Surface
 * calls with one fixed surface, and image calls with whatever next holds. With a CaptureTask as
 * payload, the next image acquired should carry the task's tag and first id, and the task is used
 * up. Later images pass through with empty tags.
 */
package impl

import android.graphics.SurfaceTexture
import android.view.Surface
import app.media.PlayerAdapter
import capture.CaptureTask
import core.FrameImage
import imageinfo.ImageInfoAdapter
import metadata.FrameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class FrameSourceTest {
    private val calls = ArrayList<String>()
    private var lastArgs: Array<out Any?>? = null
    private val surface = Surface(SurfaceTexture(1))
    private var next: FrameImage? = null
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrameSource::class.java)) { _, method, args ->
        calls += method.name
        lastArgs = args
        when (method.returnType) {
            // The name is added before this answer, so the four getters in passesCallsToReader get
            // 1, 2, 3 and 4.
            Int::class.java -> calls.size
            Surface::class.java -> surface
            FrameImage::class.java -> next
            else -> null
        }
    } as FrameSource
    private val adapter = PlayerAdapter(reader)
    private val task = CaptureTask(7, "tag", listOf(42, 43))

    private fun image(width: Int, height: Int, timestamp: Long) = object : FrameImage {
        override fun getWidth() = width

        override fun getHeight() = height

        override fun getFrameInfo() = ImageInfoAdapter(FrameInfo(null, TagMap.EMPTY, timestamp))
    }

    @Test
    fun tagsOnlyTheImageOfPendingTask() {
        adapter.payload = task
        next = image(4, 3, 99L)
        val tagged = adapter.acquireNextImage()!!
        // The tags map holds tag to 42, the first of the task's ids; size and timestamp pass
        // through unchanged.
        assertEquals(listOf(4, 3, 99L, mapOf("tag" to 42)), listOf(tagged.getWidth(), tagged.getHeight(), tagged.getFrameInfo().getTimestamp(), tagged.getFrameInfo().info.tags.tagMap))
        // The task was used by the first image, so the next one has empty tags.
        assertEquals(emptyMap<String, Any?>(), adapter.acquireLatestImage()!!.getFrameInfo().info.tags.tagMap)
    }

    @Test
    fun passesCallsToReader() {
        assertEquals(listOf(1, 2, 3, 4), listOf(adapter.getOrientation(), adapter.getHeight(), adapter.getWidth(), adapter.getBufferCount()))
        assertSame(surface, adapter.getSurface())
        adapter.flush()
        adapter.close()
        assertEquals(listOf("getOrientation", "getHeight", "getWidth", "getBufferCount", "getSurface", "flush", "close"), calls)
    }

    @Test
    fun nullImageKeepsTask() {
        // No image arrives, so the task must stay pending for a later one.
        adapter.payload = task
        assertNull(adapter.acquireNextImage())
        assertSame(task, adapter.payload)
    }

    @Test
    fun listenerHearsAdapterAsSource() {
        val heard = ArrayList<FrameSource>()
        val executor = Executor { it.run() }
        adapter.registerImageListener({ heard += it }, executor)
        // The executor is expected to reach the reader unchanged as the second argument.
        assertSame(executor, lastArgs!![1])
        (lastArgs!![0] as ImageAvailableListener).onImageAvailable(reader)
        assertEquals(listOf(adapter), heard)
    }
}
