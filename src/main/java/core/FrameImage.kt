/*
 * Declares an image's width, height and frame info.
 */
package core

import imageinfo.ImageInfoAdapter

interface FrameImage {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getFrameInfo(): ImageInfoAdapter
}
