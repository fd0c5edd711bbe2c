/*
 * When run, makes the given layout manager recompute its span assignments; the cast throws unless
 * the manager is a StaggeredGridLayoutManager.
 */
package recycler.paging;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SpanRefresher implements Runnable {
  public final RecyclerView.LayoutManager target;

  public SpanRefresher(RecyclerView.LayoutManager target) {
    this.target = target;
  }

  @Override public void run() {
    StaggeredGridLayoutManager mgr = (StaggeredGridLayoutManager) target;
    mgr.invalidateSpanAssignments();
  }
}
