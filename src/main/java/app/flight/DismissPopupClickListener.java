/*
 * Click handler that dismisses the activity's dashboardPopup and then clears the field;
 * dashboardPopup must be non-null when the click arrives.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlightBookingActivity;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final FlightBookingActivity activity;

    public DismissPopupClickListener(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dashboardPopup.dismiss();
        this.activity.dashboardPopup = null;
    }
}
