package listeners;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Styles a table cell: typeface and style, and TableRow layout params of the given size.
 */
public final class TableCellStyler {

    private TableCellStyler() {
    }

    public static void applyTypefaceAndParams(TextView view, Typeface typeface, int style, int width, int height) {
        app.listeners.AppUtils.styleTextView(view, typeface, style, width, height);
    }
}
