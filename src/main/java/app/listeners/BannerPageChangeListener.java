package app.listeners;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of the dashboard banner pager. The auto-scroll (DashboardFragment.BannerTimerTask)
 * reads the pager's own current item, so nothing needs tracking here.
 */
public final class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
