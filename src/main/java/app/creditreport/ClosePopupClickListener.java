/*
 * Click handler that closes the report's filter popup, but only if one exists and is on screen.
 */
package app.creditreport;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

public final class ClosePopupClickListener implements View.OnClickListener {
    public final PaidCreditLimiReport report;

    public ClosePopupClickListener(PaidCreditLimiReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow window = this.report.filterPopup;
        // The null check covers clicks before the popup has ever been created; a popup that is not
        // showing is left alone.
        if (window != null && window.isShowing()) {
            this.report.filterPopup.dismiss();
        }
    }
}
