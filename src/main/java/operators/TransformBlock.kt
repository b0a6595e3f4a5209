/*
 * A suspending step that may emit any number of values to the collector for each input.
 */
package operators

import flow.DataCollector

fun interface TransformBlock {
    suspend fun invoke(collector: DataCollector, value: Any?)
}
