package androidx.appcompat.widget;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Shared steps of the app (R8 outlined them into this class, obfuscated as h0_2): a field's
 * text compared, and a text view's auto size.
 */
public final class FieldTextSteps {

    /**
     * Whether the field's text equals text.
     */
    public static boolean textEquals(EditText field, String text) {
        return field.getText().toString().equals(text);
    }

    /**
     * Lets the service name shrink to fit its box (called on API 26 and above only).
     */
    public static void enableAutoSize(TextView view) {
        view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
