/*
 * Moves the ViewPager back one page on click, and does nothing when it is already on the first
 * page.
 */
package com.ixdenia.accessories;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PreviousPageListener implements View.OnClickListener {
    private final ViewPager pager;

    public PreviousPageListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int p = pager.getCurrentItem();
        if (p > 0) {
            pager.setCurrentItem(p - 1);
        }
    }
}
