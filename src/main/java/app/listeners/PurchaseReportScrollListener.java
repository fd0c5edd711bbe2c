/*
 * Scroll listener that hides the purchase report's settings button while the list scrolls down and
 * shows it again for any other scroll.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.PurchaseReportActivity;

public final class PurchaseReportScrollListener extends RecyclerView.OnScrollListener {

    public final PurchaseReportActivity activity;

    public PurchaseReportScrollListener(PurchaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy means the content moved down the list. Upward scrolls and the zero-delta
        // calls RecyclerView makes after layout changes both show the button.
        if (dy > 0) {
            activity.settingsFab.hide();
        }

        else {
            activity.settingsFab.show();
        }
    }
}
