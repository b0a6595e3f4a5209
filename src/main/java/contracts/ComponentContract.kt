/*
 * Declares a marker interface with no members; TextInputChannel uses it as its handler type.
 */
package contracts

interface ComponentContract
