package androidx.appcompat.widget;

import android.util.Log;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Map;

/**
 * Shared steps of the app (R8 outlined them into this class).
 */
public final class j_2 {

    /**
     * TableRow layout params of a cell.
     */
    public static void d(int width, int height, TextView view) {
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
    }

    public static StringBuilder c(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void e(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    public static void i(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    public static void h(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static void h(StringBuilder builder, char value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /**
     * Debug trace of a request body about to be written: its size in bytes.
     */
    public static void g(byte[] body) {
        Log.d("ApiConnector", "request bytes: " + body.length);
    }
}
