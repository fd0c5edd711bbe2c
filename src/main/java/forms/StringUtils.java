package forms;

import android.widget.TextView;

/**
 * Checks on form fields.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the field's text equals value (callers pass "" to test for an empty field). */
    public static boolean isEmpty(TextView view, String value) {
        return helpers.StringUtils.isEmpty(view, value);
    }
}
