package app.util;

import android.util.Log;

/**
 * R8's outlined logging helper under the name its caller uses.
 */
public final class LogUtils {

    /** Logs the builder's text followed by value under tag. */
    public static void logBoolean(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
