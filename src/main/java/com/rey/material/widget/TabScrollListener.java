/*
 * Keeps a TabIndicatorView in step with a RecyclerView's scrolling by passing S2.r(Q2) to t0 after
 * every scroll step and again when scrolling settles.
 */
package com.rey.material.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class TabScrollListener extends RecyclerView.OnScrollListener {
    public final TabIndicatorView indicator;

    public TabScrollListener(TabIndicatorView tabIndicatorView) {
        this.indicator = tabIndicatorView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once the list has stopped
        // moving.
        if (i == 0) {
            this.indicator.t0(this.indicator.S2.r(this.indicator.Q2));
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        this.indicator.t0(this.indicator.S2.r(this.indicator.Q2));
    }
}
