/*
 * When the popup closes, sets the activity's dashboardPopup field to null so the activity no
 * longer holds the dismissed window.
 */
package app.flight;

import android.widget.PopupWindow;

import com.ixdenia.Flight.FlightBookingActivity;

public final class ClearPopupDismissListener implements PopupWindow.OnDismissListener {
    public final FlightBookingActivity activity;

    public ClearPopupDismissListener(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
