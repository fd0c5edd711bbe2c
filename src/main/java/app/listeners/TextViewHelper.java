package app.listeners;

import android.widget.TextView;

/**
 * The shared "append a number and show the text" step (as AppUtils.setCountdownText) under the
 * name these listeners use: dates built as day-month- plus the year, and OTP countdowns.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    public static void setText(StringBuilder builder, int value, TextView view) {
        builder.append(value);
        view.setText(builder.toString());
    }

    public static void setCountdownText(StringBuilder builder, int value, TextView view) {
        builder.append(value);
        view.setText(builder.toString());
    }
}
