package viewutils;

import android.graphics.Typeface;
import android.widget.TextView;

/** The table-cell styling step (listeners.AppUtils) under the name these screens use. */
public final class AppUtils {

    private AppUtils() {
    }

    public static void styleTextView(TextView view, Typeface typeface, int style, int width, int height) {
        listeners.AppUtils.styleTextView(view, typeface, style, width, height);
    }
}
