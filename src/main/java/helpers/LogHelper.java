package helpers;

import android.util.Log;

/**
 * Debug logging of a value appended to a label builder.
 */
public final class LogHelper {

    public static void logValue(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
