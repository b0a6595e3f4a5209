/*
 * Tests zoom requests from PlayerAdapter kind 4, built from a ratio Range of 1 to 8 and a camera's
 * characteristics. zoom() makes shadow CameraCharacteristics with the given settings-override
 * values and a 40x30 active array. The fake RequestParameters records every argument into asked
 * and always returns the same completed deferred. Tests can therefore check what was asked and
 * that the adapter hands back that deferred unchanged.
 */
package control

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Range
import app.media.PlayerAdapter
import camera2.CameraInfoHolder
import camera2.ParameterPriority
import camera2.RequestParameters
import compat.CharacteristicsCompat
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class ZoomControlTest {
    private val result = CompletableDeferred(Unit)
    private val asked = ArrayList<Any>()
    private val control = object : RequestParameters {
        override fun setParameters(parameters: Map<CaptureRequest.Key<*>, Any>, priority: ParameterPriority) = result.also { asked.addAll(listOf(parameters, priority)) }

        override fun clearParameters(keys: List<CaptureRequest.Key<*>>) = result.also { asked.addAll(keys) }
    }

    private fun zoom(vararg overrides: Int): PlayerAdapter {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        // The value 1 is CONTROL_SETTINGS_OVERRIDE_ZOOM; only when it is listed should the request
        // carry the override key.
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES, overrides)
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 40, 30))
        return PlayerAdapter(4, Range(1f, 8f), CameraInfoHolder(CharacteristicsCompat(characteristics)))
    }

    @Test
    fun zoomRequestSetsRatioAndOverride() {
        assertSame(result, zoom(1).buildZoomRequest(2f, control))
        assertEquals(listOf(mapOf(CaptureRequest.CONTROL_ZOOM_RATIO to 2f, CaptureRequest.CONTROL_SETTINGS_OVERRIDE to 1), ParameterPriority.DEFAULT), asked)
    }

    @Test
    fun overrideOnlyWhenCameraListsZoom() {
        // With 0 and 2 listed but not 1, only the ratio is set.
        zoom(0, 2).buildZoomRequest(1f, control)
        assertEquals(mapOf(CaptureRequest.CONTROL_ZOOM_RATIO to 1f), asked[0])
    }

    @Test
    fun ratioOutsideRangeThrows() {
        val adapter = zoom(1)
        // 0.99 and 8.01 lie just outside 1 to 8 and must throw before control is called. 8 is an
        // inclusive bound, so only that call adds its map and priority: two entries.
        for (ratio in listOf(0.99f, 8.01f)) {
            assertEquals(IllegalArgumentException::class.java, runCatching { adapter.buildZoomRequest(ratio, control) }.exceptionOrNull()?.javaClass)
        }
        adapter.buildZoomRequest(8f, control)
        assertEquals(2, asked.size)
    }

    @Test
    fun clearsZoomKeysAndReadsCamera() {
        // No overrides are listed; clearing does not depend on them.
        val adapter = zoom()
        assertSame(result, adapter.buildRequestForKeys(control))
        // Clearing is expected to name both zoom keys, in this order.
        assertEquals(listOf(CaptureRequest.CONTROL_ZOOM_RATIO, CaptureRequest.CONTROL_SETTINGS_OVERRIDE), asked)
        assertEquals(listOf(1f, 8f), listOf(adapter.getMinZoom(), adapter.getMaxZoom()))
        assertEquals(Rect(0, 0, 40, 30), adapter.getActiveArraySize())
    }
}
