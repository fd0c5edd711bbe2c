/*
 * Closes the payout report's filter popup on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.PayoutReportActivity;

public final class PayoutReportClickListener2 implements View.OnClickListener {

    public final PayoutReportActivity activity;

    public PayoutReportClickListener2(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayoutReportActivity activity = this.activity;
        PopupWindow filterPopup = activity.filterPopup;
        // filterPopup may be null, in which case the click does nothing; dismiss runs only while
        // the popup is showing.
        if (filterPopup != null && filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }
}
