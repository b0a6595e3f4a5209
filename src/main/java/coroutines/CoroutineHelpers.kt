/*
 * Bridges between plain callers and coroutines: one helper runs a suspend lambda held as a raw
 * Function2 on a given context, the other checks a context for cancellation.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object CoroutineHelpers {
    // Runs a suspend lambda compiled as a plain Function2 (such as SuspendLoadTask) on the context.
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    /**
     * Throws CancellationException if the context's job is cancelled; a context with no Job never
     * throws.
     */
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
