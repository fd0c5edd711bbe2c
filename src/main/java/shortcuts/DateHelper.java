package shortcuts;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a date with a pattern such as "yyMMdd".
 */
public final class DateHelper {

    private DateHelper() {
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
