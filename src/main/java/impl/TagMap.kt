/*
 * Wraps string-keyed tags; EMPTY is one shared instance that holds none.
 */
package impl

class TagMap(@JvmField val tagMap: Map<String, Any?>) {
    companion object {
        @JvmField
        val EMPTY = TagMap(emptyMap())
    }
}
