/*
 * Test support: a software "AndroidKeyStore" JCA provider for Robolectric, which has no Android
 * keystore. The SDK's preferences (flycommons.SharedPreferenceManager) are
 * EncryptedSharedPreferences whose master key (androidx.security MasterKey) is generated and read
 * through the "AndroidKeyStore" KeyGenerator and KeyStore; this provider keeps such keys in memory
 * (AES keys of the requested size), so the SDK runs its own code unchanged in a test JVM.
 */
package com.norroria.testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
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
 * Keeps every key in KEYS, a static map shared by the Store and AesGenerator views and by every
 * provider instance in the JVM, so a key generated under an alias is what a later KeyStore lookup
 * of that alias returns; entries stay until deleted, also across tests.
 */
public final class TestAndroidKeyStore extends Provider {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null alias or key passed to any map
     * call here throws NullPointerException instead of being stored or looked up.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public TestAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // Both key generator algorithms map to the same AesGenerator class, so an HmacSHA256
        // request also gets random bytes tagged "AES".
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyGenerator.HmacSHA256", AesGenerator.class.getName());
    }

    /** Installs the provider once per JVM (Robolectric sandboxes share java.security). */
    public static synchronized void install() {
        // Checks by provider name, so later calls from other sandboxes add nothing; the
        // synchronized method keeps two threads from both passing the check.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestAndroidKeyStore());
        }
    }

    /**
     * Passwords are ignored and no certificates are kept, so every alias present is a key entry
     * and no alias is a certificate entry.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // An alias that was never stored gives null rather than an exception.
            return KEYS.get(alias);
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
            // The date is the moment of the call, not the moment the key was stored; an unknown
            // alias gives null.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The chain is dropped and the key is stored as given, replacing any earlier key under
            // the same alias.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Raw bytes are always wrapped as an AES key whatever they were meant for; an empty
            // array makes SecretKeySpec throw IllegalArgumentException.
            KEYS.put(alias, new SecretKeySpec(key, "AES"));
        }

        /**
         * Certificates are discarded, which keeps engineIsCertificateEntry and
         * engineGetCertificate consistent in always answering false and null.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the live key set of the concurrent map, so adding or
            // removing keys meanwhile throws no ConcurrentModificationException.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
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

        /**
         * Loading reads nothing, so KeyStore.load(null) succeeds and the store holds whatever KEYS
         * already has.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * With no init call, 256 bits gives a 32-byte key.
         */
        private int size = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only the Android key spec carries the alias, so any other spec is refused.
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected");
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            // The alias stays on this generator, so each later key it generates replaces the
            // stored entry under that alias.
            alias = spec.getKeystoreAlias();
            // A size of zero or below keeps the current size, 256 unless set before.
            if (spec.getKeySize() > 0) size = spec.getKeySize();
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            // The random source passed here is ignored, and the size is taken as given: 128 gives
            // 16 bytes.
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Integer division rounds down: 256 gives 32 bytes and 100 gives 12; any size under 8
            // gives an empty array, which SecretKeySpec refuses.
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
