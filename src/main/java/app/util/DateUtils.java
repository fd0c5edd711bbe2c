package app.util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prefs.PrefsStore;

/**
 * Shared small steps on dates and labels: a date in a pattern ("yyyy-MM-dd", "dd-MM-yyyy"),
 * a stored setting shown in a view, and a label set before an amount text is built.
 */
public class DateUtils {

    protected DateUtils() {
    }

    /** The date in the pattern, e.g. format("yyyy-MM-dd", date) gives "2024-05-01". */
    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    /** Shows the stored setting key in view (a title from the settings). */
    public static void setTextFromPrefs(PrefsStore store, String key, TextView view) {
        view.setText(store.getText(key));
    }

    /** Sets view's text and returns a builder that starts with prefix (the caller appends the amount). */
    public static StringBuilder setTextAndStartBuilder(TextView view, String text, String prefix) {
        view.setText(text);
        return new StringBuilder(prefix);
    }

    public static StringBuilder buildAmountText(TextView view, String text, String prefix) {
        return setTextAndStartBuilder(view, text, prefix);
    }
}
