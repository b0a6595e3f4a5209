/*
 * Adapts one image-available listener so that events from any reader reach it as coming from one
 * fixed source.
 */
package core

import impl.FrameSource
import impl.ImageAvailableListener

/** Tells the listener of a new image with the given source in place of the reader. */
class ImageAvailableRelay(@JvmField val kind: Int, private val source: FrameSource, private val listener: ImageAvailableListener) : ImageAvailableListener {
    override fun onImageAvailable(source: FrameSource) = listener.onImageAvailable(this.source)
}
