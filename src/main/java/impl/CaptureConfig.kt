/*
 * Holds the tags attached to a capture configuration.
 */
package impl

class CaptureConfig(@JvmField val tags: TagMap)
