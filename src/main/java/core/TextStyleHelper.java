package core;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Table cell text styling R8 outlined from the package screens: typeface, style and TableRow
 * params of the given size.
 */
public final class TextStyleHelper {

    private TextStyleHelper() {
    }

    public static void applyTypefaceAndParams(TextView view, Typeface typeface, int style, int width, int height) {
        listeners.TableCellStyler.applyTypefaceAndParams(view, typeface, style, width, height);
    }
}
