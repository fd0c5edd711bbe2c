/*
 * A scroll listener whose onScrolled ignores every event, so attaching it has no effect on
 * scrolling.
 */
package com.ixdenia.Flight;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
