/*
 * Sets the contract capture reads through; PacketInfo gives the byte count read and its timestamp
 * in nanoseconds.
 */
package app.media

import java.nio.ByteBuffer

/** A source of audio data; read fills the buffer from its position, which it leaves in place. */
interface AudioStream {
    class PacketInfo(val sizeInBytes: Int, val timestampNs: Long)

    fun start()

    fun read(buffer: ByteBuffer): PacketInfo
}
