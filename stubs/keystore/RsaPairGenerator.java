// Stand-in for the phone key store's RSA pair generator: keeps a JDK pair under the spec's alias.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class RsaPairGenerator extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
        spec = (KeyGenParameterSpec) params;
    }

    @Override
    public void initialize(int keySize, SecureRandom random) {
        throw new InvalidParameterException("KeyGenParameterSpec required");
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            // The spec's key size is ignored here, so keys are always 2048 bits, while Android's
            // key store uses KeyGenParameterSpec.getKeySize() and keeps the private key material
            // inside the store.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            // The key store's RSA default size.
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            DeviceKeyStore.PAIRS.put(spec.getKeystoreAlias(), pair);
            return pair;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
