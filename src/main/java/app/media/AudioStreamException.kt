/*
 * Signals that an audio stream failed, carrying only a message.
 */
package app.media

class AudioStreamException(message: String) : Exception(message)
