package app.listeners;

import android.view.View;

/**
 * Click on the dashboard banner pager itself. Each banner page handles its own taps
 * (BannerPagerAdapter3), so the pager adds nothing.
 */
public final class BannerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
