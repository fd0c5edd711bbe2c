/*
 * Hides BookingReportActivity's floating button while the list scrolls toward later items (dy
 * above 0). It shows the button again on any upward scroll or zero-delta callback.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.BookingReportActivity;

public final class FabScrollListener2 extends RecyclerView.OnScrollListener {
    private final BookingReportActivity activity;

    public FabScrollListener2(BookingReportActivity activity) { this.activity = activity; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton filterFab = activity.fab;
        if (dy > 0) {
            filterFab.hide();
        } else {
            filterFab.show();
        }
    }
}
