/*
 * Dismiss callback that only sets BusHomeActivity's dashboardPopup to null, so the field is null
 * after the popup closes, however it was closed.
 */
package app.bus.listeners;

import android.widget.PopupWindow;

import com.ixdenia.Bus.BusHomeActivity;

public final class HomeDismissListener implements PopupWindow.OnDismissListener
{
    public final BusHomeActivity activity;

    public HomeDismissListener(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
