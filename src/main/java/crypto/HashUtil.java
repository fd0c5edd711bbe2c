package crypto;

import android.util.Base64;

/**
 * The hash header of the SDK's encrypted requests.
 */
public final class HashUtil {

    /** The body's SHA-256 digest as the header's text: Base64 without line breaks. */
    public static byte[] hash(byte[] digest) {
        return Base64.encode(digest, Base64.NO_WRAP);
    }
}
