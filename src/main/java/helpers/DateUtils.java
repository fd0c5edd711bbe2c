package helpers;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.prefs.PrefsStore;

/**
 * The shared date and label steps (app.util.DateUtils) under the name these callers use, with the
 * other names they call.
 */
public final class DateUtils extends app.util.DateUtils {

    private DateUtils() {
    }

    /** The current date or time in the given format. */
    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** Shows the stored setting key in view. */
    public static void setPrefText(PrefsStore store, String key, TextView view) {
        setTextFromPrefs(store, key, view);
    }

    public static void bindPrefText(PrefsStore store, String key, TextView view) {
        setTextFromPrefs(store, key, view);
    }

    public static void applyPrefText(PrefsStore store, String key, TextView view) {
        setTextFromPrefs(store, key, view);
    }

    /** Sets view's text and returns a builder that starts with prefix. */
    public static StringBuilder g(TextView view, String text, String prefix) {
        return setTextAndStartBuilder(view, text, prefix);
    }
}
