/*
 * A mutable holder for the current capture request and a pending wrapper, both of which may be
 * null.
 */
package nodes

import app.media.PlayerAdapter
import capture.CaptureTask

class CaptureNodeState(@JvmField var currentRequest: CaptureTask?, @JvmField var pendingWrapper: PlayerAdapter?)
