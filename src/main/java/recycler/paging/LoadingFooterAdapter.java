package recycler.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter which is a wrapper around the real adapter. Shows an extra footer row
 * when is needs to load a page.
 */
public final class LoadingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /** The real adapter we are wrapping. */
  public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
  /** Factory to create the footer rows. */
  public final LoadingRowFactory footer;

  /** Whether or not the footer row is currently shown. */
  public boolean footerShown = true;

  /**
   * Stable ids are copied here, before any observer registers.
   */
  public LoadingFooterAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped, LoadingRowFactory footer) {
    this.wrapped = wrapped;
    this.footer = footer;

    // Copy stable ids config from wrapped.
    setHasStableIds(wrapped.hasStableIds());
  }

  /**
   * Example: 10 wrapped rows with the footer shown give 11 items, and position 10 is the footer.
   */
  public final boolean isFooter(int position) {
    return footerShown && position == getItemCount() - 1;
  }

  @Override public int getItemCount() {
    return footerShown ? wrapped.getItemCount() + 1 : wrapped.getItemCount();
  }

  @Override public long getItemId(int position) {
    // The footer reports -1, which is RecyclerView.NO_ID.
    return isFooter(position) ? -1L : wrapped.getItemId(position);
  }

  @Override public int getItemViewType(int position) {
    // This view type separates footer rows from wrapped rows. A wrapped adapter that uses the same
    // value would get footer holders.
    return isFooter(position) ? Integer.MAX_VALUE - 50 : wrapped.getItemViewType(position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == Integer.MAX_VALUE - 50 ? footer.createViewHolder(parent)
        : wrapped.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (isFooter(position)) {
      // We treat the footer as just a progress bar so no need to bind it.
    } else {
      wrapped.onBindViewHolder(holder, position);
    }
  }

  /**
   * Forwards attach and detach so the wrapped adapter sees the same lifecycle as when used
   * directly.
   */
  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    wrapped.onAttachedToRecyclerView(recyclerView);
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    wrapped.onDetachedFromRecyclerView(recyclerView);
  }
}
