/*
 * Names, by its id, the platform view a touch applies to.
 */
package channels

class ViewTouch(val viewId: Int)
