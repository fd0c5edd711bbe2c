package utils;

import android.widget.TextView;

/** Small shared text steps on input views. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value (callers pass "" to test for an empty input). */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEmpty(TextView view, String value) {
        return textEquals(view, value);
    }

    /** The view's text as a String. */
    public static String getText(TextView view) {
        return view.getText().toString();
    }
}
