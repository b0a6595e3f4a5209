/*
 * Wraps a downstream collector with a stage that skips leading values. Its progress lives in a
 * FlagRef the caller owns, so that one flag decides every later emission.
 */
package collectors

import flow.DataCollector
import functions.SuspendBlock
import refs.FlagRef

// Drops values while the block holds; once one fails it, the flag is set and every value goes on.
class CountingCollector(private val flag: FlagRef, private val downstream: DataCollector, private val block: SuspendBlock) : DataCollector {
    override suspend fun emit(value: Any?) {
        if (flag.element) {
            downstream.emit(value)
        } else if (!block.invoke(value)) {
            // The flag is set before the value is emitted, so even if downstream throws, the block
            // is never consulted again.
            flag.element = true
            downstream.emit(value)
        }
    }
}
