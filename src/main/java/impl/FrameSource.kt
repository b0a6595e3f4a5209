/*
 * Abstracts an image reader, so that images, its surface and its availability events can come from
 * any implementation. FrameReader names the same type, and listeners are handed the FrameSource
 * that reported.
 */
package impl

import android.view.Surface
import core.FrameImage
import java.util.concurrent.Executor

/** A source of camera images, like an image reader. */
interface FrameSource {
    fun getOrientation(): Int
    fun acquireNextImage(): FrameImage?
    fun acquireLatestImage(): FrameImage?
    fun flush()
    fun close()
    fun registerImageListener(listener: ImageAvailableListener, executor: Executor)
    fun getHeight(): Int
    fun getWidth(): Int
    fun getSurface(): Surface
    fun getBufferCount(): Int
}
