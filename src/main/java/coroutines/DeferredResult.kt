/*
 * Names Deferred<Unit>, a result that only signals completion.
 */
package coroutines

import kotlinx.coroutines.Deferred

typealias DeferredResult = Deferred<Unit>
