/*
 * Drives paged loading for a RecyclerView with a linear layout: on each scroll it asks the
 * subclass whether a load is running or the last page is reached, and otherwise calls
 * loadMoreItems once the last item is in view.
 */
package com.ixdenia.items;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  public final LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public abstract boolean isLastPage();

  public abstract boolean isLoading();

  public abstract void loadMoreItems();

  // Asks for the next page once the end of the list has come into view.
  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
  
    int visibleItemCount = layoutManager.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

    // loadMoreItems fires on every scroll event until isLoading returns true, so a subclass should
    // report loading as soon as a load starts.
    if (isLoading() || isLastPage()) {
      return;
    }
  
    // Example: 10 items visible from position 40 of 50 gives 50 >= 50, so a page is requested; a
    // first position of -1, meaning nothing is laid out, is skipped.
    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
      && firstVisibleItemPosition >= 0) {
      loadMoreItems();
    }
    
  }
}
