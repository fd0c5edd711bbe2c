/*
 * Click handler that closes the activity's filter popup.
 */
package app.creditreport;

import android.view.View;

import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final PaidStockLimitReportActivity activity;

    public DismissPopupClickListener(PaidStockLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the popup was never created or is already hidden.
        if ((this.activity.filterPopup != null) && this.activity.filterPopup.isShowing()) {
            this.activity.filterPopup.dismiss();
        }
    }
}
