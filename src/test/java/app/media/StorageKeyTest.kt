/*
 * Tests PlayerAdapter's key storage against the AndroidKeyStore provider that
 * DeviceKeyStore.install() registers. Constructing PlayerAdapter(context) is expected to create a
 * key pair under getStorageKeyAlias() if none exists, keep an existing one, and leave the default
 * Locale unchanged. unwrapKey is expected to recover an AES key wrapped with the stored public
 * key.
 */
package app.media

import java.security.KeyStore
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import keystore.DeviceKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageKeyTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Must run before the store initializer below, which needs the provider installed; Kotlin runs
     * initializers and init blocks in declaration order.
     */
    init {
        DeviceKeyStore.install()
    }

    private val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    @Test
    fun unwrapsKeyWrappedWithStoredPair() {
        val adapter = PlayerAdapter(context)
        val aes = KeyGenerator.getInstance("AES").generateKey()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.WRAP_MODE, store.getCertificate(adapter.getStorageKeyAlias()).publicKey)
        assertEquals(aes, adapter.unwrapKey(cipher.wrap(aes)))
    }

    @Test
    fun generatesPairOnceAndRestoresLocale() {
        // Reads the alias through a separate adapter and deletes the entry, so the next
        // construction has to generate the pair.
        val alias = PlayerAdapter(1, context, null).getStorageKeyAlias()
        store.deleteEntry(alias)
        Locale.setDefault(Locale.GERMANY)
        PlayerAdapter(context)
        assertEquals(Locale.GERMANY, Locale.getDefault())
        // The key read here is compared after a second construction to show the pair was kept, not
        // regenerated.
        val key = store.getKey(alias, null)
        PlayerAdapter(context)
        assertEquals(key, store.getKey(alias, null))
    }

    @Test
    fun unwrapThrowsWithoutKey() {
        // The lookup under alias none is expected to fail with this message before the nine bytes
        // are used.
        val error = assertThrows(Exception::class.java) { PlayerAdapter(1, context, "none").unwrapKey(ByteArray(9)) }
        assertEquals("No key found under alias: none", error.message)
    }
}
