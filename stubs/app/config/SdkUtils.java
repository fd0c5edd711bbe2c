package app.config;

import android.content.Context;

/**
 * Stand-in for the PhonePe Intent SDK's utility class (SDK not available): isTrue reads a nullable
 * flag; checksum would sign a request path, which this stand-in cannot do, so it gives "".
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static String checksum(Context context, String path, Object body) {
        return "";
    }
}
