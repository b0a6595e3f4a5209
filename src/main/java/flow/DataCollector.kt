/*
 * A suspending receiver of flow values, called once for each value.
 */
package flow

fun interface DataCollector {
    suspend fun emit(value: Any?)
}
