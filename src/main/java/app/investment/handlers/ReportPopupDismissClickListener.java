/*
 * Click handler that closes the filter popup of InvestmentReportActivity without applying
 * anything.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentReportActivity;

public final class ReportPopupDismissClickListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;

    public ReportPopupDismissClickListener(InvestmentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InvestmentReportActivity act = this.activity;
        // Only an existing, showing popup is dismissed, so a tap before the popup exists does
        // nothing.
        if (act.popupFilter != null && act.popupFilter.isShowing()) {
            act.popupFilter.dismiss();
        }
    }
}
