/*
 * Checks readBytes on PlayerAdapter for a file, a byte array and an HTTP URL, and SuspendLoadTask
 * for an asset descriptor. A local HttpServer answers /data with the five bytes of hello and every
 * other path with 404. A missing file or failed response is expected to give an empty array rather
 * than throw. A ws: URL is expected to be fetched as HTTP. A failed response is expected to have
 * its connection closed by the client.
 */
package app.media

import a0.j_2
import android.content.res.AssetFileDescriptor
import android.os.ParcelFileDescriptor
import app.camera.loader.SuspendLoadTask
import com.sun.net.httpserver.HttpServer
import coroutines.CoroutineHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ReadBytesTest {
    private val data = "hello".toByteArray()
    /**
     * Port 0 lets the system pick a free port and backlog 0 takes the default. The server starts
     * at construction, so each test instance has its own, stopped in stop().
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/data"
            // A length of -1 tells HttpExchange that the 404 has no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) data.size.toLong() else -1)
            if (found) exchange.responseBody.write(data)
            exchange.close()
        }
        start()
    }
    /**
     * Has no scheme, so tests can prepend http: or ws: as needed.
     */
    private val host = "//127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun read(adapter: PlayerAdapter) = runBlocking { adapter.readBytes() } as ByteArray

    @Test
    fun readsFileMemoryNetworkAndAsset() {
        val file = File.createTempFile("bytes", ".bin").apply { writeBytes(data) }
        assertArrayEquals(data, read(PlayerAdapter(5, file, file.path)))
        assertArrayEquals(data, read(PlayerAdapter(data, "memory")))
        assertArrayEquals(data, read(PlayerAdapter(4, "http:$host/data", "http:$host/data")))
        val asset = j_2()
        // The descriptor spans the whole temp file from offset 0.
        asset.m_3 = AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, data.size.toLong())
        assertArrayEquals(data, runBlocking { CoroutineHelpers.withContext(Dispatchers.IO, SuspendLoadTask(asset, null, 0)) } as ByteArray)
    }

    @Test
    fun missingFileAndFailedResponseGiveEmptyArraysAndWsIsFetchedAsHttp() {
        assertArrayEquals(ByteArray(0), read(PlayerAdapter(5, File("/nonexistent/missing"), "missing")))
        assertArrayEquals(ByteArray(0), read(PlayerAdapter(4, "http:$host/missing", "missing")))
        assertArrayEquals(data, read(PlayerAdapter(4, "ws:$host/data", "ws")))
    }

    @Test
    fun failedResponseIsClosed() {
        // A raw socket stands in for HttpServer here so the test can see when the client closes
        // the connection.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { listener ->
            val adapter = PlayerAdapter(4, "http://127.0.0.1:${listener.localPort}/missing", "missing")
            // Reading runs on another thread because this thread has to accept and answer the
            // request.
            thread { read(adapter) }
            listener.accept().use { socket ->
                socket.soTimeout = 5000
                val input = socket.getInputStream().bufferedReader()
                // Consumes the request headers up to the blank line that ends them.
                while (input.readLine().isNotEmpty()) {}
                // Announces 100 body bytes but sends none. Reading -1 within the 5 s timeout shows
                // the client closed the connection instead of waiting for the body.
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 100\r\n\r\n".toByteArray())
                assertEquals(-1, input.read())
            }
        }
    }
}
