package app.prefs;

import android.content.Context;

/**
 * The session settings (the app's "instantpay" preferences, the same store as PrefsStore) under
 * the name these screens use. Missing keys read as "".
 */
public final class SessionPrefs {

    private final PrefsStore store;

    public SessionPrefs(Context context) {
        store = new PrefsStore(context);
    }

    public String getString(String key) {
        return PrefsStore.getText(key);
    }

    public String getText(String key) {
        return PrefsStore.getText(key);
    }

    public void putString(String key, String value) {
        store.putText(key, value);
    }
}
