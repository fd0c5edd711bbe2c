package app.transactions.prefs;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * The session settings (the app's "instantpay" preferences, the same store as PrefsStore) under
 * the name these screens use. Missing keys read as "".
 */
public final class SessionPrefs {

    public SessionPrefs(Context context) {
        new PrefsStore(context);
    }

    public String getString(String key) {
        return PrefsStore.getText(key);
    }

    public static String getText(String key) {
        return PrefsStore.getText(key);
    }

    public String getValue(String key) {
        return PrefsStore.getText(key);
    }
}
