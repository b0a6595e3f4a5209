/*
 * Gives the priority for request parameter changes; DEFAULT is the only value.
 */
package camera2

enum class ParameterPriority { DEFAULT }
