package helpers;

import android.view.View;
import android.widget.TableRow;

/** Gives a table cell its size (TableRow.LayoutParams: these views sit in TableRows) and background. */
public final class LayoutStyler {

    private LayoutStyler() {
    }

    public static void setLayoutAndBackground(int width, int height, View view, int backgroundRes) {
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
        view.setBackgroundResource(backgroundRes);
    }
}
