/*
 * Hides the report screen's floating buttons while the list scrolls down and shows the main one
 * again on any other scroll.
 */
package app.investment.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.investment.InvestmentReportActivity;

public final class ReportScrollListener extends RecyclerView.OnScrollListener {

    public final InvestmentReportActivity activity;

    public ReportScrollListener(InvestmentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        InvestmentReportActivity report = this.activity;

        // Only a positive dy hides the buttons; dy of 0 or less shows the main button again.
        if (dy > 0) {
            // Scrolling Down / Hide FAB
            String str = InvestmentReportActivity.txnId;
            report.hideFabButtons();
            report.fabMain.hide();
        } else {
            // Scrolling Up / Show FAB
            report.fabMain.show();
        }
    }
}
