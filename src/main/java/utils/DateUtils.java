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
}
