package app.common;

import app.prefs.PrefsStore;

/**
 * Small shared steps on the stored settings (PrefsStore): compare a stored value, copy a stored
 * value or a typed text into a request map, and build a URL.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    /** The stored value of key ("" when absent). */
    public static String getText(String key) {
        return PrefsStore.getText(key);
    }
}
