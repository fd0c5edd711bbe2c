package debug;

import java.text.SimpleDateFormat;

import app.prefs.PrefsStore;

/**
 * The shared debug logging and date steps (app.util.DebugLog) under the name these classes use,
 * with the other names they call.
 */
public final class DebugLog extends app.util.DebugLog {

    private DebugLog() {
    }

    /** The current date or time in the given format. */
    public static String formatDate(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String formatCurrentTime(SimpleDateFormat format) {
        return formatNow(format);
    }

    /** Appends the stored setting key to builder. */
    public static void appendPreference(PrefsStore store, String key, StringBuilder builder) {
        appendFromPrefs(store, key, builder);
    }
}
