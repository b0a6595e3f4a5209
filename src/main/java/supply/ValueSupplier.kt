/*
 * Supplies a value on demand, typed Any?.
 */
package supply

interface ValueSupplier {
    fun get(): Any?
}
