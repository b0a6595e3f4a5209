/*
 * Bundles a callback holder with a pipeline that has a single onRequestDone hook.
 */
package capture

class CaptureSubmitter(@JvmField val callbacks: CallbackHolder, @JvmField val pipeline: Pipeline) {
    class CallbackHolder(@JvmField val extra: Any?)

    fun interface Pipeline {
        fun onRequestDone()
    }
}
