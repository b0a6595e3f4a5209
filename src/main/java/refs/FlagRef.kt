/*
 * A mutable boolean box, so one flag can be shared and updated across calls.
 */
package refs

class FlagRef {
    @JvmField
    var element = false
}
