/*
 * Pairs an id with the CaptureException reported for it.
 */
package capture

import core.CaptureException

class CaptureError(@JvmField val id: Int, @JvmField val exception: CaptureException)
