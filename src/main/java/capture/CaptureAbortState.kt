/*
 * Holds one mutable flag saying whether a capture was aborted.
 */
package capture

class CaptureAbortState(@JvmField var aborted: Boolean)
