package util;

import android.util.Log;
import android.widget.TextView;

import app.prefs.PrefsStore;

/**
 * The shared date and label steps (app.util.DateUtils) under the name these callers use, with the
 * other names they call.
 */
public final class DateUtils extends app.util.DateUtils {

    private DateUtils() {
    }

    /** Sets view's text and returns a builder that starts with prefix. */
    public static StringBuilder g(TextView view, String text, String prefix) {
        return setTextAndStartBuilder(view, text, prefix);
    }

    public static StringBuilder setTextAndBuild(TextView view, String text, String prefix) {
        return setTextAndStartBuilder(view, text, prefix);
    }

    /** Shows the stored setting key in view (a title from the settings). */
    public static void setTitleFromPrefs(prefs.SessionStore store, String key, TextView view) {
        view.setText(store.getText(key));
    }

    public static void applyLabel(PrefsStore store, String key, TextView view) {
        setTextFromPrefs(store, key, view);
    }

    /** Logs the builder's text followed by value under tag. */
    public static void logBoolean(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static void logAppended(StringBuilder builder, boolean value, String tag) {
        logBoolean(builder, value, tag);
    }
}
