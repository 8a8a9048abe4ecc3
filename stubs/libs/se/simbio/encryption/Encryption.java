// Stand-in for the Encryption library (it encrypts the stored profile): AES/CBC/PKCS5Padding with a
// key derived from the given key and salt by PBKDF2WithHmacSHA1, the given iv, and Base64 text.
package se.simbio.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int ITERATIONS = 1000;
	private static final int KEY_BITS = 128;

	private final SecretKey key;
	private final byte[] iv;

	private Encryption(SecretKey key, byte[] iv) {
		this.key = key;
		this.iv = iv.clone();
	}

	public static Encryption getDefault(String key, String salt, byte[] iv) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, KEY_BITS);
			byte[] derived = factory.generateSecret(spec).getEncoded();
			return new Encryption(new SecretKeySpec(derived, "AES"), iv);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("key derivation failed", e);
		}
	}

	/** Base64 of the cipher text, or null on failure. */
	public String encryptOrNull(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	/** The plain text, or null for null or text that does not decrypt. */
	public String decryptOrNull(String encrypted) {
		if (encrypted == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
