package app.purchasehistory.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.purchasehistory.DevicePurchase;

/**
 * Hides the filter button while the list scrolls down and shows it again on an upward scroll.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final DevicePurchase purchase;

    public PagingScrollListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            purchase.fab.hide();
        } else {
            purchase.fab.show();
        }
    }
}
