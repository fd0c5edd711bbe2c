/*
 * Scroll listener that hides the margin settings add button while the list scrolls down (dy above
 * zero) and shows it again on any upward or zero scroll.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.MarginSettingsActivity;

public final class FabScrollListener extends RecyclerView.OnScrollListener {

    public final MarginSettingsActivity activity;

    public FabScrollListener(MarginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            activity.addButton.hide();
        } else {
            activity.addButton.show();
        }
    }
}
