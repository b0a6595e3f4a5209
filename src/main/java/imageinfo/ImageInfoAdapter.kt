/*
 * Exposes a frame's timestamp from the FrameInfo it wraps.
 */
package imageinfo

import metadata.FrameInfo

class ImageInfoAdapter(@JvmField val info: FrameInfo) {
    fun getTimestamp() = info.timestamp
}
