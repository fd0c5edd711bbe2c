package helpers;

import android.widget.TextView;

/**
 * textEquals(view, "") is true when the view shows no text.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
