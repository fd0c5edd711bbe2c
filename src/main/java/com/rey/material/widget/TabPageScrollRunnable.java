/*
 * Deferred task that brings the tab at a given position into view in a TabPageIndicator. Unless
 * the indicator's p flag is set, it stores the tab's left edge and width in j and k and redraws.
 * It then smooth-scrolls horizontally and finally clears the indicator's r field.
 */
package com.rey.material.widget;

import android.view.View;

public final class TabPageScrollRunnable implements Runnable {
    public final TabPageIndicator indicator;
    public final int position;

    public TabPageScrollRunnable(TabPageIndicator tabPageIndicator, int i) {
        this.indicator = tabPageIndicator;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = TabPageIndicator.u;
        int i2 = this.position;
        TabPageIndicator tabPageIndicator = this.indicator;
        View tabView = tabPageIndicator.e(i2);
        // If e returns no view for this position, no scroll happens, but r is still cleared.
        if (tabView != null) {
            if (!tabPageIndicator.p) {
                int left = tabView.getLeft();
                int measuredWidth = tabView.getMeasuredWidth();
                tabPageIndicator.j = left;
                tabPageIndicator.k = measuredWidth;
                tabPageIndicator.invalidate();
            }
            // The target x centres the tab: with tab left 300, tab width 100, indicator width 500
            // and padding 0, it scrolls to 300 - 200 = 100.
            tabPageIndicator.smoothScrollTo(tabPageIndicator.getPaddingLeft() + (tabView.getLeft() - ((tabPageIndicator.getWidth() - tabView.getWidth()) / 2)), 0);
        }
        tabPageIndicator.r = null;
    }
}
