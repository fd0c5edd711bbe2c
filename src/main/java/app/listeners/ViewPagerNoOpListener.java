/*
 * Page change listener whose three callbacks ignore their arguments, so attaching it has no effect
 * on selection, scrolling or scroll state.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerNoOpListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(final int n) {
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }
}
