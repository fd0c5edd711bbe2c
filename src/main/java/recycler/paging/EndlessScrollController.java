/*
 * Drives endless paging for a RecyclerView whose callback is an AxisServiceProviderActivity. On
 * each scroll, on each adapter data change and once at construction, checkLoadMore compares the
 * item counts with the first visible position. When the end of the list is within threshold items,
 * it raises the activity's pageNumber, sets isLoading and calls loadMoreBillers. When
 * footerEnabled, the real adapter is wrapped in a LoadingFooterAdapter whose loading row shows
 * until pageNumber equals totalPages, and the real adapter's change events are replayed on the
 * wrapper. The activity's isLoading, pageNumber and totalPages are shared state that this class
 * both reads and changes.
 */
package recycler.paging;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import java.util.ArrayList;

import prefs.PrefsHelper;
import pager.PagingScrollListener;

public final class EndlessScrollController extends PagingScrollListener {
  public final RecyclerView recyclerView;
  /**
   * Declared as the callback interface, but every use casts it to AxisServiceProviderActivity, so
   * any other implementation throws ClassCastException.
   */
  public final PagingScrollListener.PagingCallback activity;
  public final int threshold;

  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      checkLoadMore();
    }
  };

  /**
   * Registered on the real adapter. Each event is replayed on the wrapper at the same positions,
   * which line up because the footer comes after every real item. Each handler then re-evaluates
   * the footer and may start a load.
   */
  public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    @Override public void onChanged() {
      adapter.notifyDataSetChanged();
      refreshFooter(EndlessScrollController.this);
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      adapter.notifyItemRangeInserted(positionStart, itemCount);
      refreshFooter(EndlessScrollController.this);
    }

    @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      adapter.notifyItemMoved(fromPosition, toPosition);
      refreshFooter(EndlessScrollController.this);
    }

    @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
      adapter.notifyItemRangeRemoved(positionStart, itemCount);
      refreshFooter(EndlessScrollController.this);
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount) {
      adapter.notifyItemRangeChanged(positionStart, itemCount);
      refreshFooter(EndlessScrollController.this);
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
      refreshFooter(EndlessScrollController.this);
    }
  };

  /**
   * Null unless footerEnabled. refreshFooter dereferences it, but within this class refreshFooter
   * is called only from dataObserver, which is registered only in that case.
   */
  public LoadingFooterAdapter adapter;
  /**
   * Set only when the layout manager is a GridLayoutManager.
   */
  public FooterSpanSizeLookup spanLookup;

  public EndlessScrollController(RecyclerView recyclerView, PagingScrollListener.PagingCallback activity, int threshold,
      boolean footerEnabled, LoadingRowFactory loadingRowFactory,
      FooterSpanProvider footerSpanProvider) {
    this.recyclerView = recyclerView;
    this.activity = activity;
    this.threshold = threshold;

    // Listen for scrolling.
    recyclerView.addOnScrollListener(scrollListener);

    // Setup footer for loading row.
    if (footerEnabled) {
      // Must be read before setAdapter below replaces the RecyclerView's adapter with the wrapper.
      RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter = recyclerView.getAdapter();
      this.adapter = new LoadingFooterAdapter(wrappedAdapter, loadingRowFactory);

      // The footer is shown until the last page has been loaded.
      AxisServiceProviderActivity serviceActivity = (AxisServiceProviderActivity) activity;
      // Example: pageNumber 3 of totalPages 5 shows the footer, and 5 of 5 hides it.
      boolean footerShown = !(serviceActivity.pageNumber == serviceActivity.totalPages);
      if (adapter.footerShown != footerShown) {
        adapter.footerShown = footerShown;
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped = adapter.wrapped;
        if (footerShown) {
          // The footer's position equals the real item count, so with 20 real items it is inserted
          // or removed at index 20.
          adapter.notifyItemInserted(wrapped.getItemCount());
        } else {
          adapter.notifyItemRemoved(wrapped.getItemCount());
        }
      }

      // Listen to data events.
      wrappedAdapter.registerAdapterDataObserver(dataObserver);

      // Swap in the footer adapter.
      recyclerView.setAdapter(adapter);

      // With a grid layout, wrap the span size lookup so the footer gets the provider's span size.
      if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
        // The grid's previous lookup becomes the delegate, so real rows keep their span sizes.
        spanLookup = new FooterSpanSizeLookup(
            ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup(), footerSpanProvider,
            adapter);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanLookup);
      }
    }

    // Runs once at construction so that a short or empty list can request the next page without
    // any scroll.
    checkLoadMore();
  }

  /**
   * Applies the same footer toggle as the constructor, then checks for a load so that a data
   * change leaving the list short can fetch the next page.
   */
  public static void refreshFooter(EndlessScrollController controller) {
    AxisServiceProviderActivity serviceActivity = (AxisServiceProviderActivity) controller.activity;
    boolean footerShown = !(serviceActivity.pageNumber == serviceActivity.totalPages);
    LoadingFooterAdapter adapter = controller.adapter;
    if (adapter.footerShown != footerShown) {
      adapter.footerShown = footerShown;
      RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped = adapter.wrapped;
      if (footerShown) {
        adapter.notifyItemInserted(wrapped.getItemCount());
      } else {
        adapter.notifyItemRemoved(wrapped.getItemCount());
      }
    }
    controller.checkLoadMore();
  }

  public final void checkLoadMore() {
    RecyclerView recyclerView = this.recyclerView;

    int visibleItemCount = recyclerView.getChildCount();
    // Counted from the layout manager, so it includes the loading row while the footer is shown.
    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

    int firstVisibleItem = 0;
    // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      firstVisibleItem =
          ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
      // With no children, the first visible position stays 0.
      if (recyclerView.getLayoutManager().getChildCount() > 0) {
        StaggeredGridLayoutManager gridLayoutManager =
            (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // One first visible position per span; a reversed layout is scanned from the span's end.
        int[] firstVisibleItemIndices = gridLayoutManager.findFirstVisibleItemPositions(null);
        firstVisibleItem = firstVisibleItemIndices[0];
      }
    } else {
      // Any other layout manager fails here, and because the constructor calls this method, it
      // fails at construction time.
      throw new IllegalStateException(
          "LayoutManager needs to subclass LinearLayoutManager or StaggeredGridLayoutManager");
    }

    // Example: with 30 items, 10 visible and threshold 5, a first visible position of 15 gives 20
    // <= 20 and a load is considered, while 14 gives 20 <= 19 and none is. An empty list always
    // qualifies.
    if ((totalItemCount - visibleItemCount) <= firstVisibleItem + threshold || totalItemCount == 0) {
      // Load the next page unless a load is running or the last page has been reached.
      AxisServiceProviderActivity serviceActivity = (AxisServiceProviderActivity) activity;
      if (!serviceActivity.isLoading && !(serviceActivity.pageNumber == serviceActivity.totalPages)) {
        // When PrefsHelper reports the "searchfor" preference as enabled, paging is skipped and
        // only a log line is written, so pageNumber and isLoading stay unchanged.
        if (PrefsHelper.isPrefEnabled(serviceActivity.prefs, "searchfor", "false")) {
          Log.d("check1", "s");
        } else {
          Log.d("check2", "s");
          // pageNumber is raised before the load, and isLoading blocks further loads from scroll
          // events. Paging resumes only after something outside this class clears isLoading, since
          // checkLoadMore requires it to be false.
          serviceActivity.pageNumber++;
          serviceActivity.isLoading = true;
          serviceActivity.loadMoreBillers();
        }
      }
    }
  }
}
