/*
 * A single-value enum whose only state is NONE.
 */
package markers

enum class FlowMarkers {
    NONE
}
