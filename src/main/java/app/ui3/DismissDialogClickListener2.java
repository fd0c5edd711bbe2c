/*
 * Closes the zoom popup held by its BannerPagerAdapter3 owner when clicked. The popup is read at
 * click time, so it must exist by then.
 */
package app.ui3;

import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {

    public final BannerPagerAdapter3 owner;

    public DismissDialogClickListener2(BannerPagerAdapter3 bannerPagerAdapter3) {
        owner = bannerPagerAdapter3;
    }

    @Override
    public void onClick(View v) {
        owner.zoomPopup.dismiss();
    }
}
