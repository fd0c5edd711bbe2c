package app.analytics;

import android.util.Log;

/** Stand-in for the PhonePe Intent SDK's logger (SDK not available): writes to android.util.Log. */
public final class SdkLog {
    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
}
