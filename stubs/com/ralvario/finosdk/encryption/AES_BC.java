package com.ralvario.finosdk.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * Stand-in for the Fino SDK's AES helper, which is not available. It encrypts with AES/CBC under
 * a key derived from the given key text (SHA-256), and gives Base64 text; decryptDecode reverses
 * encryptEncode. Failures give "Error" text, which Hostnew checks for.
 */
public final class AES_BC {

    private static final AES_BC INSTANCE = new AES_BC();

    private AES_BC() {
    }

    public static AES_BC getInstance() {
        return INSTANCE;
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        System.arraycopy(digest, 0, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public String encryptEncode(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.DEFAULT);
        } catch (Exception e) {
            return "Error " + e.getMessage();
        }
    }

    public String decryptDecode(String text, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "Error " + e.getMessage();
        }
    }
}
