package support;

import android.widget.LinearLayout;
import android.widget.TableRow;

/**
 * R8's outlined table-row helper under the name its caller uses.
 */
public final class LayoutStyles {

    /** TableRow params and a background, so the layout must sit in a TableRow. */
    public static void applyLayoutParams(int width, int height, LinearLayout layout, int backgroundRes) {
        layout.setLayoutParams(new TableRow.LayoutParams(width, height));
        layout.setBackgroundResource(backgroundRes);
    }
}
