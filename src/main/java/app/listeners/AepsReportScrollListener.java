/*
 * Hides the report screen's floating action button and its option menu while the list scrolls
 * down, and shows the button again on any other scroll event.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.AepsReportActivity;

public final class AepsReportScrollListener extends RecyclerView.OnScrollListener {
    public final AepsReportActivity activity;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AepsReportActivity aepsReportActivity = this.activity;
        // Only a positive dy hides the button. A dy of 0, which RecyclerView can report after a
        // layout pass, falls through and shows it.
        if (dy > 0) {
            aepsReportActivity.hideFabOptions();
            aepsReportActivity.fab.hide();
            return;
        }
        aepsReportActivity.fab.show();
    }

    public AepsReportScrollListener(AepsReportActivity aepsReportActivity) {
        this.activity = aepsReportActivity;
    }
}
