package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.MemberDetailsActivity;

/**
 * Scroll listener for the members list.
 * Updates the filter button when the list is not scrolled downwards.
 */
public final class MemberScrollListener extends RecyclerView.OnScrollListener {
    public final MemberDetailsActivity activity;

    public MemberScrollListener(MemberDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 means scrolling down and is ignored. Upward and zero-distance events call n() on
        // every callback.
        if (dy <= 0) {
            activity.fab.show();
        }
    }
}
