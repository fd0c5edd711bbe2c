package prefs;

import app.prefs.PrefsStore;

/**
 * Comparisons of stored settings (PrefsStore) under the names these screens call.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean matchesPref(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    public static boolean isPrefEnabled(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }

    public static boolean matches(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }

    public static boolean checkValue(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }
}
