/*
 * A suspending condition tested on each value, as ForwardingCollector's kind 0 uses it.
 */
package operators

fun interface ConditionBlock {
    suspend fun invoke(value: Any?): Boolean
}
