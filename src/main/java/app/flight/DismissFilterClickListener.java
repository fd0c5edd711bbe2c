/*
 * Click handler that closes the filter popup without committing the selection; it acts only when
 * the popup exists and is showing, so a tap after it has closed does nothing.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlightFilter;

public final class DismissFilterClickListener implements View.OnClickListener {
    public final FlightFilter filter;

    public DismissFilterClickListener(FlightFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        if (this.filter.popupWindow != null && this.filter.popupWindow.isShowing()) {
            this.filter.popupWindow.dismiss();
        }
    }
}
