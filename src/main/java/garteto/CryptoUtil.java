package garteto;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's request encryption: the body under a fresh AES key, and that key wrapped with the
 * FingPay host's RSA public key. The host's key is read from the reader's settings store
 * (PrefsStore "PUBLIC_KEY", Base64 X.509); without it the wrapping fails and so does the request.
 */
public final class CryptoUtil {
    /** Bits of the AES keys the requests are encrypted under. */
    public static final int keySize = 128;

    /** data encrypted under key (AES/ECB/PKCS5Padding), as Base64 without line breaks. */
    public static String encryptPayload(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /** key encrypted with the host's public key (RSA/ECB/PKCS1Padding), as Base64 without line breaks. */
    public static String wrapKey(byte[] key, Context context) throws Exception {
        String hostKey = new PrefsStore(context).prefs.getValue("PUBLIC_KEY");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(hostKey, Base64.DEFAULT))));
        return Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP);
    }
}
