/*
 * Holds a reference to the Encoder that its input handling belongs to.
 */
package encoder

class EncoderInputHandler(val encoder: Encoder)
