package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for these screens.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The date written in pattern, e.g. "dd-MM-yyyy" gives "05-03-2024". */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Sets the view's text and starts the next label with prefix (app.util.DateUtils). */
    public static StringBuilder setTextAndBuild(android.widget.TextView view, String text, String prefix) {
        return app.util.DateUtils.setTextAndStartBuilder(view, text, prefix);
    }

    /** Shows the stored setting key in view (helpers.DateUtils). */
    public static void setTextFromPrefs(app.prefs.PrefsStore store, String key, android.widget.TextView view) {
        helpers.DateUtils.setPrefText(store, key, view);
    }
}
