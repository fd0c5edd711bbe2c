package text;

import android.widget.TextView;

/** Small shared text steps on input views. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value (callers pass "" to test for an empty input). */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
