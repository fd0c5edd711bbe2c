/*
 * Hides the report's floating buttons on a downward scroll (positive dy), and shows only the main
 * button again on an upward scroll or zero movement.
 */
package app.scheme;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.schemes.SchemeDistributorReport;

public final class ReportScrollListener extends RecyclerView.OnScrollListener {
    public final SchemeDistributorReport report;

    public ReportScrollListener(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (dy > 0) {
            report.hideFabs();
            report.fab.hide();
        } else {
            report.fab.show();
        }
    }
}
