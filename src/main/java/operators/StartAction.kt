/*
 * A suspending action that is given the collector when a flow starts.
 */
package operators

import flow.DataCollector

fun interface StartAction {
    suspend fun invoke(collector: DataCollector)
}
