package shortcuts;

import android.widget.TextView;

import app.prefs.PrefsStore;

/**
 * Small steps on the stored settings: compare a value, store a typed text, append a value to a
 * text being built.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean isValue(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    /** Stores the view's text under key. */
    public static void saveText(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Appends the stored value of key, then suffix. */
    public static StringBuilder appendValue(PrefsStore store, String key, StringBuilder builder, String suffix) {
        builder.append(store.getText(key));
        builder.append(suffix);
        return builder;
    }
}
