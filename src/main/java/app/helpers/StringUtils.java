package app.helpers;

import android.widget.TextView;

/**
 * Small shared text steps on input views: compare a field's text (callers pass "" to test for an
 * empty field, or a spinner's placeholder), read or copy a text, and build labels in a builder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the view's text equals value. */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    public static boolean isEmpty(TextView view, String value) {
        return view.getText().toString().equals(value);
    }

    /** Shows the source's text (a picked list row) in target. */
    public static void copyText(TextView source, TextView target) {
        target.setText(source.getText().toString());
    }
}
