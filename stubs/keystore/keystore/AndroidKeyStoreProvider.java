// Stand-in for Android's "AndroidKeyStore" provider, which the Robolectric host lacks: a KeyStore and an AES
// KeyGenerator that keep their keys in memory. Tests and the start example install it with Security.addProvider.
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
	// The keys generated so far, by alias.
	static final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

	public AndroidKeyStoreProvider() {
		super("AndroidKeyStore", "1.0", "In-memory stand-in for Android's key store");
		this.put("KeyStore.AndroidKeyStore", Store.class.getName());
		this.put("KeyGenerator.AES", AesGenerator.class.getName());
	}

	/** Keys are stored under the spec's alias when generated, as Android's key store does. */
	public static final class AesGenerator extends KeyGeneratorSpi {
		private KeyGenParameterSpec spec;
		private SecureRandom random;

		@Override
		protected void engineInit(SecureRandom random) {
			throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
		}

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
			// A parameter that is not a KeyGenParameterSpec fails here with ClassCastException,
			// whereas Android's key store throws InvalidAlgorithmParameterException.
			this.spec = (KeyGenParameterSpec) params;
			this.random = random;
		}

		@Override
		protected void engineInit(int keySize, SecureRandom random) {
			throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			try {
				KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
				generator.init(this.spec.getKeySize() > 0 ? this.spec.getKeySize() : 256, this.random != null ? this.random : new SecureRandom());
				// The key comes from SunJCE, so getEncoded gives its bytes and it works with any
				// mode, padding or purpose, whereas Android's key store keys give null from
				// getEncoded and keep to the spec's purposes, block modes and paddings.
				SecretKey key = generator.generateKey();
				keys.put(this.spec.getKeystoreAlias(), key);
				return key;
			}
			catch(Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Holds secret keys only; loading reads nothing and storing writes nothing. */
	public static final class Store extends KeyStoreSpi {
		@Override
		public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
			SecretKey key = keys.get(alias);
			return key == null ? null : new KeyStore.SecretKeyEntry(key);
		}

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
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			// A private key fails this cast, though Android's key store imports those too.
			keys.put(alias, (SecretKey) key);
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException("encoded keys");
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException("certificates");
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
