package util;

import app.prefs.PrefsStore;

/**
 * The stored settings as these listeners name them: reads go to PrefsStore, so both names see the
 * same "instantpay" preferences.
 */
public final class SessionManager {

    private SessionManager() {
    }

    public static String getText(String key) {
        return PrefsStore.getText(key);
    }
}
