// Stand-in for the phone's AndroidKeyStore (test side; Robolectric has none): a JCA provider of that
// name whose key store keeps secret keys in memory, and whose AES key generator stores each key it
// makes under the alias of the KeyGenParameterSpec it was given. The AWS SDK keeps its credentials
// encrypted with such a key.
package standin.device;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys live in a map for the life of this provider object and are lost when the process ends,
 * unlike AndroidKeyStore, which keeps them on the device across runs.
 */
public class KeyStoreStandin extends Provider {
    private final Map<String, Key> keys = new ConcurrentHashMap<>();

    private KeyStoreStandin() {
        super("AndroidKeyStore", 1.0, "in-memory key store");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Generator();
            }
        });
    }

    /** Adds the provider once per process. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeyStoreStandin());
        }
    }

    class Generator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom r) {
            if (r != null) random = r;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            engineInit(r);
            try { // KeyGenParameterSpec, read by name: it may come from another class loader
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                // Only the alias and key size are read; purposes, block modes and padding in the
                // spec are ignored, whereas AndroidKeyStore enforces them on each use of the key.
                int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a KeyGenParameterSpec: " + spec, e);
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom r) {
            bits = keySize;
            engineInit(r);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] b = new byte[bits / 8];
            random.nextBytes(b);
            // The key bytes can be read back with getEncoded here, unlike AndroidKeyStore keys,
            // whose getEncoded gives null.
            SecretKey key = new SecretKeySpec(b, "AES");
            if (alias != null) keys.put(alias, key);
            return key;
        }
    }

    class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return keys.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            keys.put(alias, key);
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
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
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
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
