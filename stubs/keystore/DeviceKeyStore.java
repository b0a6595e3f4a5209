// Stand-in for the phone's key store providers: AndroidKeyStore (pairs in memory, certificates that
// only carry the public key) and its RSA cipher.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceKeyStore extends KeyStoreSpi {
    /**
     * Entries live only in this static map, shared by every instance and gone when the process
     * ends, whereas AndroidKeyStore keeps them across runs.
     */
    static final Map<String, KeyPair> PAIRS = new ConcurrentHashMap<>();
    private static Provider store;

    /** Adds both providers as a phone has them (anew for each class loader). */
    public static void install() {
        if (store == null || Security.getProvider("AndroidKeyStore") != store) {
            store = new Provider("AndroidKeyStore", "1.0", "stand-in") {};
            store.put("KeyStore.AndroidKeyStore", DeviceKeyStore.class.getName());
            store.put("KeyPairGenerator.RSA", RsaPairGenerator.class.getName());
            Provider cipher = new Provider("AndroidKeyStoreBCWorkaround", "1.0", "stand-in") {
                {
                    putService(new Service(this, "Cipher", "RSA/ECB/PKCS1Padding", "", null, null) {
                        @Override
                        public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                            return Security.getProvider("SunJCE").getService("Cipher", "RSA").newInstance(parameter);
                        }
                    });
                }
            };
            for (Provider provider : new Provider[] {store, cipher}) {
                Security.removeProvider(provider.getName());
                Security.addProvider(provider);
            }
        }
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        KeyPair pair = PAIRS.get(alias);
        return pair == null ? null : pair.getPrivate();
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return PAIRS.containsKey(alias) ? new Certificate[] {engineGetCertificate(alias)} : null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        KeyPair pair = PAIRS.get(alias);
        // These certificates only wrap the public key: getEncoded gives the key's encoding rather
        // than a certificate's DER, and verify throws, whereas AndroidKeyStore hands back a
        // self-signed X.509 certificate.
        return pair == null ? null : new Certificate("X.509") {
            @Override
            public PublicKey getPublicKey() {
                return pair.getPublic();
            }

            @Override
            public byte[] getEncoded() {
                return pair.getPublic().getEncoded();
            }

            @Override
            public void verify(PublicKey key) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void verify(PublicKey key, String provider) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String toString() {
                return pair.getPublic().toString();
            }
        };
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        // This always gives null, whereas AndroidKeyStore reports when the entry was made.
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        PAIRS.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineDeleteEntry(String alias) {
        PAIRS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(PAIRS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return PAIRS.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return PAIRS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return PAIRS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both arguments are ignored here, whereas AndroidKeyStore rejects a non-null stream.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
