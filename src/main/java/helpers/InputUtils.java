package helpers;

import android.widget.TextView;

/** True when the view's text equals value (callers pass "" to test for an empty input). */
public final class InputUtils {

    private InputUtils() {
    }

    public static boolean isEmpty(TextView view, String value) {
        return StringUtils.textEquals(view, value);
    }
}
