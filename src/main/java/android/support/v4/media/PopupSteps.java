package android.support.v4.media;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shared step of the app (R8 outlined it into this class, obfuscated as s_2).
 */
public final class PopupSteps {

    /**
     * Shows the popup in the middle of the window the view belongs to.
     */
    public static void showCentered(PopupWindow popup, View anchor) {
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
