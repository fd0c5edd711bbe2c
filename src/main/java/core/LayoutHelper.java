package core;

import android.widget.LinearLayout;
import android.widget.TableRow;

/**
 * Table cell layout helper R8 outlined from the package screens.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** Gives layout TableRow params of the given size and the drawable as background. */
    public static void applyParamsAndBackground(int width, int height, LinearLayout layout, int background) {
        layout.setLayoutParams(new TableRow.LayoutParams(width, height));
        layout.setBackgroundResource(background);
    }
}
