/*
 * Holds the consumer that capture errors are handed to.
 */
package capture

import java.util.function.Consumer

class CaptureCallbacks(@JvmField val errorConsumer: Consumer<CaptureError>)
