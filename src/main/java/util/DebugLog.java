package util;

import app.prefs.PrefsStore;

/**
 * The shared logging steps (app.util.DebugLog) under the name these callers use, with the other
 * names they call.
 */
public final class DebugLog extends app.util.DebugLog {

    private DebugLog() {
    }

    /** Appends the stored setting key to builder. */
    public static void appendPref(PrefsStore store, String key, StringBuilder builder) {
        appendFromPrefs(store, key, builder);
    }

    /** A builder that starts with text (the caller appends the rest). */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static void logWithTag(StringBuilder builder, String value, String tag) {
        log(builder, value, tag);
    }

    public static void logAppended(StringBuilder builder, String value, String tag) {
        log(builder, value, tag);
    }

    public static void logDebug(StringBuilder builder, String value, String tag) {
        log(builder, value, tag);
    }
}
