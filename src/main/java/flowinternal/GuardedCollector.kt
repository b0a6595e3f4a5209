/*
 * Guards a downstream collector for the span of one action. Each emit is refused once
 * releaseIntercepted has run, and otherwise checks for cancellation first.
 */
package flowinternal

import flow.DataCollector
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

class GuardedCollector(private val downstream: DataCollector, private val context: CoroutineContext) : DataCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Collector used after its action ended" }
        // A cancelled context stops emission here with CancellationException before the value goes
        // on.
        context.ensureActive()
        downstream.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
