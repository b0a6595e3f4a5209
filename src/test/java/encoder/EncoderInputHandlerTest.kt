/*
 * Tests PlayerAdapter kind 9 as the callback for one pending encoder input. On success or failure
 * it must remove that input from the encoder's acquired inputs. On failure it also records a code,
 * message and cause: 1 for a MediaCodec.CodecException and 0 for anything else.
 */
package encoder

import android.media.MediaCodec
import app.media.PlayerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class EncoderInputHandlerTest {
    private val encoder = Encoder()
    private val input = PendingInput().also { encoder.acquiredInputs.add(it) }
    private val callback = PlayerAdapter(9, EncoderInputHandler(encoder), input)

    @Test
    fun bufferReadyDropsThePendingInput() {
        callback.onBufferReady(null)
        assertTrue(encoder.acquiredInputs.isEmpty())
    }

    @Test
    fun errorDropsThePendingInputAndReportsCodecFaultsAs1() {
        // CodecException has no public constructor, so reflection builds one with error code -1,
        // action code 0 and a message.
        val codecFault = MediaCodec.CodecException::class.java
            .getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }
            .newInstance(-1, 0, "codec")
        callback.onError(codecFault)
        assertTrue(encoder.acquiredInputs.isEmpty())
        assertEquals(1, encoder.errorCode)
        assertEquals(codecFault, encoder.errorCause)
        val ioFault = IOException("io")
        callback.onError(ioFault)
        assertEquals(0, encoder.errorCode)
        assertEquals("io", encoder.errorMessage)
        assertEquals(ioFault, encoder.errorCause)
    }
}
