/*
 * Click handler that closes the report's filter popup, and returns early when the popup exists but
 * is already hidden.
 */
package app.dravidex.ui;

import android.view.View;

import com.ixdenia.lapu.LapTransactionReport;

public final class PopupDismissClickListener implements View.OnClickListener {

    public final LapTransactionReport report;

    public PopupDismissClickListener(LapTransactionReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        if (report.filterPopup != null && !report.filterPopup.isShowing()) {
            return;
        }
        report.filterPopup.dismiss();
    }

}
