/*
 * Implements catch for flows and keeps failures from upstream apart from those thrown downstream.
 */
package flow

object FlowCatching {
    // Returns what upstream threw; what the downstream collector threw is rethrown.
    suspend fun catchImpl(flow: DataFlow, collector: DataCollector): Throwable? {
        var downstreamFailure: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    // Recording the exact instance lets the outer catch recognize a downstream
                    // failure, even though it also comes out of collect.
                    downstreamFailure = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstreamFailure) throw e
            return e
        }
        return null
    }
}
