package common;

import android.widget.TextView;

/** Small shared text steps. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The view's text as a String. */
    public static String textOf(TextView view) {
        return view.getText().toString();
    }
}
