package app.util;

import android.widget.TextView;

/**
 * Field checks of the forms: isEmpty(view, "") is true when the view shows no text.
 */
public final class InputChecks {

    private InputChecks() {
    }

    public static boolean isEmpty(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
