package app.paging;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final PagedAdapter adapter;

    public ScrollListener(PagedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.d("scrolled", "sss");
        // Class.cast throws ClassCastException if the RecyclerView uses any other layout manager.
        final GridLayoutManager layoutManager = GridLayoutManager.class.cast(recyclerView.getLayoutManager());
        final int totalItemCount = layoutManager.getItemCount();
        final int lastVisible = layoutManager.findLastVisibleItemPosition();
        // A load fires within two positions of the end. For example, a totalItemCount of 100 fires
        // from a lastVisible of 98.
        final boolean endHasBeenReached = lastVisible + 2 >= totalItemCount;
        if (totalItemCount > 0 && endHasBeenReached) {
            Log.d("list1", "äa");
            if (adapter.listener != null) {
                Log.d("list2", "äa");
                // Loading happens only while hasMore is false. Setting it true before onLoadMore
                // blocks repeat calls from later scroll events until appendItems clears it.
                if (!adapter.hasMore) {
                    Log.d("list3", "äa");
                    adapter.hasMore = true;
                    adapter.page++;
                    adapter.listener.onLoadMore();
                }
            }
        }
    }
}
