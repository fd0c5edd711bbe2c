/*
 * Click handler that releases the activity's player when one is set, then dismisses dashboardPopup
 * and clears the field; dashboardPopup must be non-null when the click arrives.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlightBookingActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final FlightBookingActivity activity;

    public PopupDismissClickListener(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.player != null) {
            this.activity.player.release();
        }
        this.activity.dashboardPopup.dismiss();
        this.activity.dashboardPopup = null;
    }
}
