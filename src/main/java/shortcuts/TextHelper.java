package shortcuts;

import android.widget.TextView;

/**
 * Compares the text in a view.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** True when the view's text equals value. */
    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
