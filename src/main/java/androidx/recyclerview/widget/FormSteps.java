package androidx.recyclerview.widget;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Map;

import app.listeners.SessionStore;
import app.prefs.PrefsStore;

/**
 * Shared form steps of the app (R8 outlined them into this package): stored preference values
 * put into request maps, date text, table cells, text checks. The prefs argument is the caller's
 * PrefsStore; the value is read through PrefsStore's shared preferences.
 */
public final class FormSteps {

    /**
     * Puts the stored preference value of prefKey into the request map under mapKey.
     */
    public static void putPref(Object prefs, String prefKey, Map map, String mapKey) {
        map.put(mapKey, PrefsStore.getText(prefKey));
    }

    /**
     * Date text such as 5-03-2024 from its parts.
     */
    public static String formatDate(int a, String sep1, int b, String sep2, int c) {
        return new StringBuilder().append(a).append(sep1).append(b).append(sep2).append(c).toString();
    }

    /**
     * Table cell: background drawable and TableRow layout params.
     */
    public static void styleCell(TextView view, int backgroundRes, int width, int height) {
        view.setBackgroundResource(backgroundRes);
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
    }

    public static boolean hasText(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    public static boolean buttonHasText(RadioButton button, String text) {
        return button.getText().toString().equals(text);
    }

    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    /**
     * Appends the number and the separator to the row text and hands back the session store the
     * row text is read from.
     */
    public static SessionStore appendNumberGetSession(StringBuilder builder, int index, String separator) {
        builder.append(index);
        builder.append(separator);
        return SessionStore.getInstance();
    }
}
