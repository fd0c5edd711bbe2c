/*
 * Moves the pager back one page on tap. On the first page (index 0) nothing happens, so the index
 * never goes below zero.
 */
package app.ui3;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final ViewPager pager;

    @Override
    public final void onClick(View view) {
        if (this.pager.getCurrentItem() > 0) {
            this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);
        }
    }

    public PreviousPageClickListener(ViewPager pager) {
        this.pager = pager;
    }
}
