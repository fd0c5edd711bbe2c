package androidx.appcompat.widget;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Shared steps of the app (R8 outlined them into this class).
 */
public final class h0_2 {

    public static boolean l(EditText field, String text) {
        return field.getText().toString().equals(text);
    }

    /**
     * Lets the service name shrink to fit its box (called on API 26 and above only).
     */
    public static void i(TextView view) {
        view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
