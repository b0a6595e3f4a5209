/*
 * Names, by its id, the platform view a resize applies to.
 */
package channels

class ViewResize(val viewId: Int)
