package recycler.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * View holder for the loading row.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
  /**
   * Holds the loading row; nothing is bound to it.
   */
  public LoadingViewHolder(View itemView) {
    super(itemView);
  }
}
