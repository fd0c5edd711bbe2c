package app.cms.widget;

import android.widget.PopupWindow;

/**
 * Dismiss listener that performs no action.
 */
public final class NoOpDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Used where a popup needs a dismiss listener but nothing should react to the dismissal.
     */
    @Override
    public final void onDismiss() {
    }
}
