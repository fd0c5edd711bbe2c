/*
 * Drives Matmreport's floating action button from list scroll events. Only the vertical delta dy
 * matters, and a dy of 0 counts as not scrolling down, so the button is shown.
 */
package app.matm;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.matm.Matmreport;

public final class ReportScrollListener extends RecyclerView.OnScrollListener {
    public final Matmreport report;

    // Hides the floating button while scrolling down, shows it otherwise
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Matmreport report = this.report;
        if (dy > 0) {
            String statusFilter = Matmreport.statusFilter;
            // hideFabMenu runs before fab.hide on every downward event, not only the first one.
            report.hideFabMenu();
            report.fab.hide();
        } else {
            report.fab.show();
        }

    }

    public ReportScrollListener(Matmreport report) {
        this.report = report;
    }
}
