package logging;

import android.util.Log;

/**
 * Debug logging under a tag.
 */
public final class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
