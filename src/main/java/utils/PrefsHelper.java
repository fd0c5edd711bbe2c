package utils;

import app.prefs.PrefsStore;

/**
 * Reads and comparisons of stored settings (PrefsStore) under the names these screens call.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static String getText(String key) {
        return PrefsStore.getText(key);
    }

    /** True when the stored value of key equals value. */
    public static boolean checkPref(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    public static boolean matchPref(PrefsStore store, String key, String value) {
        return checkPref(store, key, value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return checkPref(store, key, value);
    }

    /** The stored value of key as a number. */
    public static int getPrefInt(PrefsStore store, String key) {
        return Integer.parseInt(store.getText(key));
    }

    /** Puts the view's text under key and value2 under key2. */
    public static void putField(android.widget.TextView view, java.util.HashMap map, String key, String key2, String value2) {
        map.put(key, view.getText().toString());
        map.put(key2, value2);
    }
}
