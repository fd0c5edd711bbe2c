package androidx.appcompat.widget;

import android.util.Log;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Map;

/**
 * Shared steps of the app (R8 outlined them into this class, obfuscated as j_2): table cell
 * layout, text built from parts, a field's text into a request map, and debug logs.
 */
public final class TextSteps {

    /**
     * TableRow layout params of a cell.
     */
    public static void setCellLayoutParams(int width, int height, TextView view) {
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
    }

    /**
     * Builder holding a, b, c, d and e in that order (e.g. a date with its dashes).
     */
    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void putFieldText(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    /**
     * Appends text to the builder and shows the builder's text in the view.
     */
    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    /**
     * Appends value to the builder and logs the builder's text under tag.
     */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static void appendAndLog(StringBuilder builder, char value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /**
     * Debug trace of a request body about to be written: its size in bytes.
     */
    public static void logRequestSize(byte[] body) {
        Log.d("ApiConnector", "request bytes: " + body.length);
    }
}
