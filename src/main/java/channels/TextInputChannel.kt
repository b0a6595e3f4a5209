/*
 * Holds the current text input handler, which is null until one is set.
 */
package channels

import contracts.ComponentContract

class TextInputChannel {
    var inputHandler: ComponentContract? = null
}
