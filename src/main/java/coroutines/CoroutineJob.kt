/*
 * Holds a coroutine Job so it can be passed around as one value.
 */
package coroutines

import kotlinx.coroutines.Job

class CoroutineJob(@JvmField val job: Job)
