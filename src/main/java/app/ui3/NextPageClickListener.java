/*
 * Moves a ViewPager forward by one page per click and stays put on the last page.
 */
package app.ui3;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NextPageClickListener implements View.OnClickListener {

    public final ViewPager pager;

    public NextPageClickListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // Example: with 3 pages, item 1 moves to 2, and item 2 stays. The pager must already have
        // an adapter.
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
