/*
 * Declares an empty result type with no members or state.
 */
package results

class ResizeResult
