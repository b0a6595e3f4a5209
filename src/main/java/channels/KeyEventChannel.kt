/*
 * Sends key event messages through the messenger under one channel name; each reply the messenger
 * returns goes to the given TaskCallback.
 */
package channels

import callbacks.TaskCallback
import io.flutter.Messenger

class KeyEventChannel(messenger: Messenger, name: String) {
    val messageChannel = MessageChannel(messenger, name)

    class MessageChannel(private val messenger: Messenger, private val name: String) {
        fun send(message: Any?, reply: TaskCallback) = messenger.send(name, message) { reply.apply(it) }
    }
}
