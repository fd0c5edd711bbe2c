/*
 * Closes the activity's cityPopup when it is set and showing, and otherwise does nothing; the
 * cityPopup field itself is never cleared here.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlightBookingActivity;

public final class DismissWindowClickListener implements View.OnClickListener {
    public final FlightBookingActivity activity;

    public DismissWindowClickListener(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.cityPopup != null && this.activity.cityPopup.isShowing()) {
            this.activity.cityPopup.dismiss();
        }
    }
}
