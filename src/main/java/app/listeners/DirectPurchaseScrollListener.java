/*
 * Hides the report screen's floating action button while the list scrolls down and shows it again
 * for any other scroll.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.DirectPurchaseReportActivity;

/**
 * Scroll listener for the direct purchase RecyclerView.
 * Hides/shows the FAB button based on scroll direction.
 */
public final class DirectPurchaseScrollListener extends RecyclerView.OnScrollListener {
    public final DirectPurchaseReportActivity activity;

    public DirectPurchaseScrollListener(DirectPurchaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fab = this.activity.fab;
        // dy is the vertical scroll change. Only a positive value, scrolling down, hides the
        // button; zero or upward movement shows it.
        if (dy > 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
