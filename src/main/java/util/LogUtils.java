package util;

import android.util.Log;

/**
 * The debug log under the name its callers use.
 */
public final class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
