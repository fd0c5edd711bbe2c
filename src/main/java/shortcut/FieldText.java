package shortcut;

import android.widget.TextView;

/** Compares what a field shows with a value. */
public final class FieldText {

    private FieldText() {
    }

    public static boolean textEquals(TextView view, String value) {
        return view.getText().toString().equals(value);
    }
}
