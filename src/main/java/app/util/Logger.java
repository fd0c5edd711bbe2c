package app.util;

import android.util.Log;

/**
 * Writes one log line at the given priority, followed by the exception's stack trace.
 */
public final class Logger {

    public static void log(String tag, int priority, String message, Throwable error) {
        if (error != null) {
            message = message + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, tag, message);
    }
}
