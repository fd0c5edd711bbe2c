/*
 * Runs however the dashboard popup closes. It releases the activity's video player and clears
 * dashboardPopup, so player must be non-null whenever this listener is attached.
 */
package app.bus.listeners;

import android.widget.PopupWindow;

import com.ixdenia.Bus.BusHomeActivity;

public final class HomeCancelDismissListener implements PopupWindow.OnDismissListener
{
    public final BusHomeActivity activity;

    public HomeCancelDismissListener(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        BusHomeActivity busHomeActivity = this.activity;
        busHomeActivity.player.release();
        busHomeActivity.dashboardPopup = null;
    }
}
