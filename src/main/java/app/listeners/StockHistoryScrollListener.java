/*
 * Scroll listener for the stock transfer history list: scrolling down hides the activity's filter
 * views and floating action button, and any other scroll shows the button again.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.StockTransferHistoryActivity;

public final class StockHistoryScrollListener extends RecyclerView.OnScrollListener {

    public final StockTransferHistoryActivity activity;
    public StockHistoryScrollListener(StockTransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero, such as a scroll event after a layout pass, falls into the else branch and
        // shows the button.
        if (dy > 0) {
            String serviceType = StockTransferHistoryActivity.serviceType;
            activity.hideFilterViews();
            activity.fab.hide();
        } else {
            activity.fab.show();
        }
    }
}
