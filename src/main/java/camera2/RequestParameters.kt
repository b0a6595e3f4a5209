/*
 * Lets callers set capture request keys at a priority or clear keys; each call returns a
 * Deferred<Unit>.
 */
package camera2

import android.hardware.camera2.CaptureRequest
import coroutines.DeferredResult

/** The camera's request control: each change completes once a request carries it. */
interface RequestParameters {
    fun setParameters(parameters: Map<CaptureRequest.Key<*>, Any>, priority: ParameterPriority): DeferredResult
    fun clearParameters(keys: List<CaptureRequest.Key<*>>): DeferredResult
}
