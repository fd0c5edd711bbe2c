/*
 * Stops PanActivity's player whenever the popup this listener is registered on closes, by any
 * route; a null player is skipped.
 */
package app.cms.widget;

import android.widget.PopupWindow;

import com.ixdenia.pancms.PanActivity;

public final class PanPopupDismissListener implements PopupWindow.OnDismissListener {
    public final PanActivity activity;

    public PanPopupDismissListener(final PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        if (this.activity.player != null) {
            this.activity.player.stop();
        }
    }
}
