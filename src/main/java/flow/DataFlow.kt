/*
 * A flow that pushes each of its values into the given collector when collected.
 */
package flow

fun interface DataFlow {
    suspend fun collect(collector: DataCollector)
}
