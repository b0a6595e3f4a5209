/*
 * Reports the zoom range and the active array size. It turns a zoom ratio or a set of keys into a
 * change through RequestParameters, returning the Deferred that call yields.
 */
package control

import android.graphics.Rect
import camera2.RequestParameters
import coroutines.DeferredResult

/** Zoom of a camera, applied through the camera's request parameters. */
interface ZoomControl {
    fun buildZoomRequest(zoomRatio: Float, parameters: RequestParameters): DeferredResult
    fun buildRequestForKeys(parameters: RequestParameters): DeferredResult
    fun getMinZoom(): Float
    fun getMaxZoom(): Float
    fun getActiveArraySize(): Rect
}
