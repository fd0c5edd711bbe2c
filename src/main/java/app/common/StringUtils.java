package app.common;

import android.widget.TextView;

/**
 * Small shared text steps on input views: compare a field's text (callers pass "" to test for an
 * empty field, or a spinner's placeholder), read or copy a text, and build labels in a builder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value. */
    public static boolean isEmpty(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
