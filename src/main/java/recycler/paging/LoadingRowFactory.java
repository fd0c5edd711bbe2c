/*
 * Creates view holders for the loading row that LoadingFooterAdapter shows as its footer. The
 * shared default inflates R.layout.loading_row into a LoadingViewHolder.
 */
package recycler.paging;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

/**
 * Creates the loading row
 */
public interface LoadingRowFactory {
  /**
   * LoadingFooterAdapter calls this for its footer view type instead of the wrapped adapter.
   */
  RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

  /**
   * Factory that creates a default loading row.
   */
  LoadingRowFactory loadingRowFactory = new LoadingRowFactory() {
    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      View rowView = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.loading_row, parent, false);
      return new LoadingViewHolder(rowView);
    }
  };
}
