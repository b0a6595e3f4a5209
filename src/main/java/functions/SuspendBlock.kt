/*
 * A suspending predicate on one value, the condition CountingCollector tests.
 */
package functions

fun interface SuspendBlock {
    suspend fun invoke(value: Any?): Boolean
}
