/*
 * Reports a chosen size and frame info for an image without changing the image itself, which stays
 * reachable through image.
 */
package core

import android.util.Size
import imageinfo.ImageInfoAdapter

/** An image seen with the given size and info. */
class SettableFrameImage(@JvmField val image: FrameImage, private val size: Size, private val info: ImageInfoAdapter) : FrameImage {
    override fun getWidth() = size.width

    override fun getHeight() = size.height

    override fun getFrameInfo() = info
}
