package support;

import android.graphics.Typeface;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * R8's outlined table-cell helper under the name its caller uses.
 */
public final class ViewStyles {

    /** Sets the typeface and style, and TableRow params, so the view must sit in a TableRow. */
    public static void styleTextView(TextView view, Typeface typeface, int style, int width, int height) {
        view.setTypeface(typeface, style);
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
    }
}
