/*
 * Watches the product list's scrolling and, once the last row is visible, asks the category
 * activity for the next page of products or ends paging. Pages are ten rows long: a row count that
 * is a multiple of ten means another page may exist, and any other count means the list is
 * complete. When the list is complete, null rows used as loading placeholders are removed. The
 * adapter's expanded flag blocks repeat triggers from later scroll events until other code clears
 * it.
 */
package com.ixdenia.accessories;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final ProductAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public PaginationScrollListener(ProductAdapter productAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = productAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();
        ProductAdapter adapter = this.adapter;
        // At the end of the list: load the next page or drop the loading placeholders.
        if (!adapter.expanded && lastVisible == adapter.getItemCount() - 1 && adapter.callback != null) {
            // Full pages so far: 20 rows give 2, so page 3 is requested, while 25 rows or fewer
            // than 10 mean no more pages.
            int pageNumber = adapter.getItemCount() / 10;
            AdapterCallbackImpl callback = (AdapterCallbackImpl) adapter.callback;
            ActivityCategoryDetails activityCategoryDetails = callback.activity;
            if (activityCategoryDetails.productAdapter.getItemCount() % 10 != 0 || pageNumber == 0) {
                ProductAdapter productAdapter = activityCategoryDetails.productAdapter;
                productAdapter.expanded = false;
                // Walks backwards so that removing a row never shifts the index of a row not yet
                // checked.
                for (int i = productAdapter.getItemCount() - 1; i >= 0; i--) {
                    ArrayList<HashMap<String, String>> itemList = productAdapter.itemList;
                    if (itemList.get(i) == null) {
                        itemList.remove(i);
                        productAdapter.notifyItemRemoved(i);
                    }
                }
            } else {
                ActivityCategoryDetails.showLoadingItem(activityCategoryDetails, pageNumber + 1);
            }
            // Set after either branch, so further scrolling at the bottom does nothing until the
            // flag is reset elsewhere.
            adapter.expanded = true;
        }
    }
}
