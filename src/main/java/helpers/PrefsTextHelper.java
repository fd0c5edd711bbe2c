package helpers;

import app.prefs.PrefsStore;

/**
 * Builds reference codes from stored settings.
 */
public final class PrefsTextHelper {

    private PrefsTextHelper() {
    }

    /** Appends the stored value of key (e.g. the "time" stamp), then suffix. */
    public static StringBuilder appendTime(PrefsStore store, String key, StringBuilder builder, String suffix) {
        return PrefsHelper.appendPref(store, key, builder, suffix);
    }
}
