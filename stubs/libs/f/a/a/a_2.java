// Stand-in for the encryption library behind f.a.a.a_2 (it encrypts the stored profile): AES/CBC/
// PKCS5Padding with a key derived from the given key and salt by PBKDF2WithHmacSHA1, the given iv, and
// Base64 text.
package f.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class a_2 {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int ITERATIONS = 1000;
	private static final int KEY_BITS = 128;

	private final SecretKey key;
	private final byte[] iv;

	private a_2(SecretKey key, byte[] iv) {
		this.key = key;
		this.iv = iv.clone();
	}

	/** getDefault(key, salt, iv). */
	public static a_2 a(String key, String salt, byte[] iv) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, KEY_BITS);
			byte[] derived = factory.generateSecret(spec).getEncoded();
			return new a_2(new SecretKeySpec(derived, "AES"), iv);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("key derivation failed", e);
		}
	}

	/** encryptOrNull: Base64 of the cipher text, or null on failure. */
	public String b(String plain) {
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

	/** decryptOrNull: the plain text, or null for null or text that does not decrypt. */
	public String d(String encrypted) {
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
