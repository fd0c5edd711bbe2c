package preferences;

import app.prefs.PrefsStore;

/** Compares a stored setting (PrefsStore) with a value. */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean isEqual(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean matches(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }
}
