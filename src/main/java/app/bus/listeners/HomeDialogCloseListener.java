/*
 * Close-button handler that dismisses BusHomeActivity's dashboard popup and then sets the field to
 * null, so dashboardPopup must be non-null at the time of the click.
 */
package app.bus.listeners;

import android.view.View;

import com.ixdenia.Bus.BusHomeActivity;

public final class HomeDialogCloseListener implements View.OnClickListener
{
    public final BusHomeActivity activity;

    public HomeDialogCloseListener(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BusHomeActivity busHomeActivity = this.activity;
        busHomeActivity.dashboardPopup.dismiss();
        busHomeActivity.dashboardPopup = null;
    }
}
