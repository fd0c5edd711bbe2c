/*
 * Moves the ViewPager forward by one page when clicked.
 */
package com.ixdenia.accessories;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NextPageClickListener implements View.OnClickListener {
    public final ViewPager pager;

    public NextPageClickListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public final void onClick(final View view) {
        // Example: with 3 pages and the current item at 2, the condition fails and the pager stays
        // on the last page.
        if (this.pager.getCurrentItem() < this.pager.getAdapter().getCount() - 1) {
            this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
        }

    }
}
