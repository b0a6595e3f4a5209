/*
 * Records a frame's source, its tags and its timestamp, fixed at creation.
 */
package metadata

import impl.TagMap

class FrameInfo(@JvmField val source: Any?, @JvmField val tags: TagMap, @JvmField val timestamp: Long)
