/*
 * Moves the pager back one page, stopping at index 0 so no negative item is requested.
 */
package app.poster.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerPrevListener implements View.OnClickListener {
    public final ViewPager pager;

    public PagerPrevListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
