package display;

import android.widget.TextView;

/**
 * Shows a built date or count in a view.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** Appends value to builder and shows the result in view. */
    public static void setCountdownText(StringBuilder builder, int value, TextView view) {
        app.listeners.AppUtils.setCountdownText(builder, value, view);
    }
}
