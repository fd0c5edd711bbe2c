/*
 * Dismiss listener that releases the activity's player and clears dashboardPopup; player must be
 * non-null whenever the popup closes.
 */
package app.flight;

import android.widget.PopupWindow;

import com.ixdenia.Flight.FlightBookingActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final FlightBookingActivity activity;

    public PopupDismissListener(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.player.release();
        this.activity.dashboardPopup = null;
    }
}
