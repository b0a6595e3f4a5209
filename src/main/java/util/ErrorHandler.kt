/*
 * Handles a flow failure, and may emit further values to the collector.
 */
package util

import flow.DataCollector

fun interface ErrorHandler {
    suspend fun handle(collector: DataCollector, cause: Throwable)
}
