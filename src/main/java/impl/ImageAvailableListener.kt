/*
 * Called when a source has an image ready, with that source.
 */
package impl

fun interface ImageAvailableListener {
    fun onImageAvailable(source: FrameSource)
}
