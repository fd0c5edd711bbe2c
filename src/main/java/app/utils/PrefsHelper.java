package app.utils;

import android.widget.TextView;

import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import java.util.HashMap;

/**
 * Small shared steps on the stored settings (PrefsStore): compare a stored value, copy a stored
 * value or a typed text into a request map, and build a URL.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean prefEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    /** The stored value of key as a number. */
    public static int getInt(PrefsStore store, String key) {
        return Integer.parseInt(PrefsStore.getText(key));
    }

    /** Stores the view's text under key. */
    public static void saveText(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Puts the stored value of key into map under mapKey and returns the session. */
    public static SessionStore putPref(PrefsStore store, String key, HashMap map, String mapKey) {
        map.put(mapKey, PrefsStore.getText(key));
        return SessionStore.getInstance();
    }
}
