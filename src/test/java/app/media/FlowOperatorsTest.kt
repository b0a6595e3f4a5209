/*
 * Exercises PlayerAdapter as a flow operator chosen by its leading int. Each test builds one
 * around a small upstream from source(), collects it with runBlocking into the shared got list,
 * and checks what arrived and which exceptions escaped. Kind 0 maps values through a
 * TransformBlock, 18 runs a StartAction before upstream, 19 hands upstream failures to an
 * ErrorHandler, and 21 stops at the first value a ConditionBlock rejects. The two-argument form
 * with a SuspendBlock drops leading values. JUnit makes a fresh instance per test, so got starts
 * empty each time.
 */
package app.media

import collectors.UpstreamFlow
import flow.DataCollector
import flowinternal.FlowAbortedException
import functions.SuspendBlock
import kotlinx.coroutines.runBlocking
import operators.ConditionBlock
import operators.StartAction
import operators.TransformBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.fail
import org.junit.Test
import util.ErrorHandler
import java.io.IOException

class FlowOperatorsTest {
    /**
     * Every value the default collector receives, in arrival order; the assertions compare it with
     * the expected sequence.
     */
    private val got = mutableListOf<Any?>()
    private val collector = DataCollector { got.add(it) }

    // A default-kind adapter that passes on the values, then throws the failure if one is given.
    private fun source(vararg values: Any?, failure: Throwable? = null) = PlayerAdapter(0, TransformBlock { c, v -> c.emit(v) },
        UpstreamFlow { c -> values.forEach { c.emit(it) }; failure?.let { throw it } })

    /**
     * Blocks the test thread until the flow ends; an exception thrown while collecting leaves
     * runBlocking, which the assertThrows calls rely on.
     */
    private fun collect(flow: PlayerAdapter, into: DataCollector = collector) = runBlocking { flow.collect(into) }

    @Test
    fun transformEmitsWhatTheBlockGives() {
        collect(PlayerAdapter(0, TransformBlock { c, v -> c.emit(v); c.emit(v as Int * 10) }, UpstreamFlow { c -> c.emit(1); c.emit(2) }))
        assertEquals(listOf(1, 10, 2, 20), got)
    }

    @Test
    fun startActionValuesComeFirst() {
        collect(PlayerAdapter(18, source(2, 3), StartAction { it.emit(1) }))
        assertEquals(listOf(1, 2, 3), got)
    }

    @Test
    fun startActionCollectorIsReleasedEvenWhenTheActionThrows() {
        var kept: DataCollector? = null
        // The action saves its collector and then throws. The next line expects that saved
        // collector to refuse emits with IllegalStateException once collection is over, so nothing
        // reaches got.
        assertThrows(IOException::class.java) { collect(PlayerAdapter(18, source(2), StartAction { kept = it; throw IOException() })) }
        assertThrows(IllegalStateException::class.java) { runBlocking { kept!!.emit(1) } }
        assertEquals(listOf<Any?>(), got)
    }

    @Test
    fun catchHandsUpstreamFailureToTheHandler() {
        val failure = IOException()
        collect(PlayerAdapter(19, ErrorHandler { c, cause -> c.emit(cause) }, source(1, failure = failure)))
        assertEquals(listOf(1, failure), got)
    }

    @Test
    fun catchLeavesCleanEndsAndDownstreamFailuresAlone() {
        val handler = ErrorHandler { _, _ -> fail() }
        collect(PlayerAdapter(19, handler, source(1)))
        // Upstream ends normally both times; in the second the collector itself throws, the
        // handler's fail() must not run, and the IOException reaches the test unchanged.
        assertThrows(IOException::class.java) { collect(PlayerAdapter(19, handler, source(1)), DataCollector { throw IOException() }) }
    }

    @Test
    fun dropWhileLetsEverythingOnFromTheFirstFailure() {
        var calls = 0
        // With 1, 2, 3, 1 the predicate sees 1 (true, dropped) and then 2 (false). After that it
        // is not called again, so the trailing 1 passes and calls stays 2.
        collect(PlayerAdapter(source(1, 2, 3, 1), SuspendBlock { calls++; (it as Int) < 2 }))
        assertEquals(listOf(2, 3, 1), got)
        assertEquals(2, calls)
    }

    @Test
    fun takeWhileEndsQuietlyAtTheFirstFailure() {
        collect(PlayerAdapter(21, ConditionBlock { (it as Int) < 3 }, source(1, 2, 3, 1)))
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun takeWhileLetsAnotherCollectorsAbortThrough() {
        // Here `this` is the test instance, so the abort carries an owner other than the takeWhile
        // operator, which must rethrow it rather than end quietly.
        val other = DataCollector { throw FlowAbortedException(this) }
        assertThrows(FlowAbortedException::class.java) { collect(PlayerAdapter(21, ConditionBlock { true }, source(1)), other) }
    }
}
