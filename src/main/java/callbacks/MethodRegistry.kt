/*
 * Declares a class that has no members and holds no state.
 */
package callbacks

class MethodRegistry
