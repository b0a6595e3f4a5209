/*
 * Forwards values for take-while and transform operators; the secondary constructor builds the
 * transform kind.
 */
package flow

import flowinternal.FlowAbortedException
import operators.ConditionBlock
import operators.TransformBlock

// Kind 0 emits while the condition holds, then aborts; kind 1 runs the transform on each value.
class ForwardingCollector(private val kind: Int, private val block: Any, private val downstream: DataCollector) : DataCollector {
    constructor(downstream: DataCollector, transform: TransformBlock) : this(1, transform, downstream)

    override suspend fun emit(value: Any?) {
        if (kind != 0) {
            (block as TransformBlock).invoke(downstream, value)
        } else if ((block as ConditionBlock).invoke(value)) {
            downstream.emit(value)
        } else {
            // The value that failed the condition is not emitted, and the abort names this
            // collector as its owner.
            throw FlowAbortedException(this)
        }
    }
}
