/*
 * Scroll listener built from a product price adapter and the linear layout manager of the list it
 * watches.
 */
package com.ixdenia.accessories;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ProductPriceAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(ProductPriceAdapter productPriceAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = productPriceAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // On every scroll event it asks the layout manager for the last visible row position and
        // asks the adapter for its item count.
        this.layoutManager.findLastVisibleItemPosition();
        this.adapter.getClass();
        this.adapter.getItemCount();
    }
}
