package recycler.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Makes the loading footer span the whole row of a grid (one span in any other layout). */
public final class FullWidthFooterSpan implements FooterSpanProvider {
  public final RecyclerView recyclerView;

  public FullWidthFooterSpan(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override public int getSpanSize() {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
  }
}
