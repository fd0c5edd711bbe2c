package app.helpers;

import android.widget.TextView;

import app.prefs.PrefsStore;

import java.util.ArrayList;

/**
 * Small shared steps on the stored settings (PrefsStore): compare a stored value, copy a stored
 * value or a typed text into a request map, and build a URL.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean t(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean valueEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean prefEquals(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean hasValue(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean checkStoredValue(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static boolean hasStoredValue(PrefsStore store, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    /** Clears the field to show text and returns a new empty list for the names to show. */
    public static ArrayList clearAndNewList(TextView view, String text) {
        view.setText(text);
        return new ArrayList();
    }
}
