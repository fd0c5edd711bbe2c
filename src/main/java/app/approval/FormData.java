package app.approval;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * The report pages' access to the app preferences (same store as PrefsStore).
 */
public final class FormData {

    public final PrefsStore store;

    public FormData(Context context) {
        this.store = new PrefsStore(context);
    }

    public static String getText(String key) {
        return PrefsStore.getText(key);
    }

    public final void putText(String key, String value) {
        store.putText(key, value);
    }
}
