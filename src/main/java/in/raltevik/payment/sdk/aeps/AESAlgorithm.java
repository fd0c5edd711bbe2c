/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as standard Base64 text. Both methods use the raw bytes of a string as the key, log
 * any failure and return null instead of throwing.
 */
package in.raltevik.payment.sdk.aeps;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import logging.AppLogger;

public class AESAlgorithm {

    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    public static final String KEY_ALGORITHM = "AES";

    public static String decrypt(String encryptedPayload, String secretKey) {
        byte[] txt = null;
        Cipher cipher;
        try {
            byte[] encrypted = Base64.getDecoder().decode(encryptedPayload);
            // The key bytes come from the platform default charset, so the string must encode to
            // 16, 24 or 32 bytes. Any other length makes init throw, which is logged, and the
            // method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), KEY_ALGORITHM);
            cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            txt = cipher.doFinal(encrypted);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
        return txt == null ? null : new String(txt);
    }

    public static String encrypt(String textToEncrypt, String secretKey) {

        byte[] encrypted = null;
        Cipher cipher;

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), KEY_ALGORITHM);
            cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encrypted = cipher.doFinal(textToEncrypt.getBytes());

        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

        return encrypted == null ? null : Base64.getEncoder().encodeToString(encrypted);
    }
}
