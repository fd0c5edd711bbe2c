/*
 * Hides the floating buttons of the AEPS report list while it scrolls down and shows the main
 * button again on any other scroll.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.AepsReportDupActiviity;

public final class ReportScrollListener extends RecyclerView.OnScrollListener {
    public final AepsReportDupActiviity activity;

    public ReportScrollListener(AepsReportDupActiviity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        AepsReportDupActiviity aepsReportDupActiviity = this.activity;
        // i2 is the vertical scroll delta; a value above 0 means the list scrolls down. Zero or
        // negative only shows fab again, and the buttons hidden by hideFabs stay hidden.
        if (i2 > 0) {
            String unused = AepsReportDupActiviity.aepsType;
            aepsReportDupActiviity.hideFabs();
            aepsReportDupActiviity.fab.hide();
        } else {
            aepsReportDupActiviity.fab.show();
        }
    }
}
