/*
 * Deferred selection for a TabIndicatorView: it passes S2.r(position) to t0, calls n0 with the
 * indicator's Q2, and then clears U2.
 */
package com.rey.material.widget;

public final class TabSelectRunnable implements Runnable {
    public final int position;
    public final TabIndicatorView indicator;

    public TabSelectRunnable(TabIndicatorView tabIndicatorView, int i) {
        this.indicator = tabIndicatorView;
        this.position = i;
    }

    @Override
    public final void run() {
        this.indicator.t0(this.indicator.S2.r(this.position));
        TabIndicatorView tabIndicatorView = this.indicator;
        tabIndicatorView.n0(tabIndicatorView.Q2);
        this.indicator.U2 = null;
    }
}
