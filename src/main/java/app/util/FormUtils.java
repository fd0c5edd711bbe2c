package app.util;

import android.widget.TextView;

import java.util.ArrayList;

import app.prefs.PrefsStore;

/**
 * Shared small steps on forms: compare a stored setting, clear a field before its list is built
 * again.
 */
public final class FormUtils {

    private FormUtils() {
    }

    /** True when the stored setting key equals value. */
    public static boolean matchesValue(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    /** Sets the field's text and returns a new empty list for the items shown under it. */
    public static ArrayList resetList(TextView view, String text) {
        view.setText(text);
        return new ArrayList();
    }
}
