/*
 * Exposes Dispatchers.IO as one shared dispatcher; the private constructor keeps the class from
 * being instantiated.
 */
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IoScheduler private constructor() {
    companion object {
        @JvmField
        val INSTANCE: CoroutineDispatcher = Dispatchers.IO
    }
}
