package app.ui3;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * The app's settings (the "instantpay" preferences, the same store as PrefsStore) as the list
 * adapters read them: build one to bind the store to a context, then read through the statics.
 * Missing keys read as "" and false.
 */
public final class PreferenceStore {

    public PreferenceStore(Context context) {
        new PrefsStore(context);
    }

    public static String getText(String key) {
        return PrefsStore.getText(key);
    }

    public static boolean getFlag(String key) {
        return PrefsStore.getFlag(key);
    }
}
