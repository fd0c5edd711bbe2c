/*
 * Advances the pager by one page and does nothing on the last page; with 4 pages, clicks stop at
 * index 3.
 */
package app.poster.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerNextListener implements View.OnClickListener {
    public final ViewPager pager;

    public PagerNextListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
