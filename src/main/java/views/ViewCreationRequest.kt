/*
 * Asks for a platform view of the given type name.
 */
package views

class ViewCreationRequest(val viewType: String)
