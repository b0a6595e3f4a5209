/*
 * Describes one capture request by its id, a tag key and that tag's values.
 */
package capture

class CaptureTask(@JvmField val requestId: Int, @JvmField val tagKey: String, @JvmField val tagValues: List<Any?>)
