/*
 * Restyles the activity's collapsing toolbar for one app bar offset, captured together with the
 * app bar when the Runnable is built. When the activity's enabled flag is set, it always applies
 * the primary look with a white title and a white bag icon. Otherwise that look is used only when
 * the bar is fully collapsed, and any other offset gets a light look with a black title and a
 * black bag icon. Nothing runs once the activity is finishing, and any exception while styling is
 * swallowed.
 */
package com.ixdenia.accessories;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.google.android.material.appbar.AppBarLayout;
import com.ixdenia.R;

public final class AppBarOffsetRunnable implements Runnable {
    public final TataCliq activity;
    /**
     * Only the absolute value of this offset is used, and it is compared with the app bar's total
     * scroll range.
     */
    public final int offset;
    public final AppBarLayout appBarLayout;

    @Override
    public final void run() {
        // Skipped once the activity is finishing, so views are not restyled on an activity that is
        // closing.
        if(!this.activity.isFinishing()) {
            try {
                if(this.activity.enabled) {
                    this.activity.collapsingToolbar.setContentScrimColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    this.activity.toolbar.getContext().setTheme(R.style.HeaderBar);
                    this.activity.toolbar.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    this.activity.toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
                    this.activity.toolbarTitle.setTextColor(this.activity.getResources().getColor(R.color.white));
                    this.activity.toolbar.getMenu().findItem(R.id.item_bag).setIcon(this.activity.getResources().getDrawable(R.drawable.ic_bag_icon_white));
                }
                else {
                    MenuItem item;
                    Drawable drawable;
                    // Fully collapsed means the offset's size equals the total scroll range. With
                    // a range of 300, an offset of -300 picks the primary look and -120 picks the
                    // light one.
                    if(Math.abs(this.offset) == this.appBarLayout.getTotalScrollRange()) {
                        this.activity.collapsingToolbar.setContentScrimColor(this.activity.getResources().getColor(R.color.colorPrimary));
                        this.activity.toolbar.getContext().setTheme(R.style.HeaderBar);
                        this.activity.toolbar.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                        this.activity.toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
                        this.activity.toolbarTitle.setTextColor(this.activity.getResources().getColor(R.color.white));
                        item = this.activity.toolbar.getMenu().findItem(R.id.item_bag);
                        drawable = this.activity.getResources().getDrawable(R.drawable.ic_bag_icon_white);
                    }
                    else {
                        this.activity.collapsingToolbar.setContentScrimColor(this.activity.getResources().getColor(R.color.colorWhiteF5));
                        this.activity.toolbar.setBackgroundColor(this.activity.getResources().getColor(R.color.grey_200));
                        this.activity.toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
                        this.activity.toolbarTitle.setTextColor(this.activity.getResources().getColor(R.color.white));
                        item = this.activity.toolbar.getMenu().findItem(R.id.item_bag);
                        // This overrides the white title colour set just above, so the title ends
                        // up black in the light look.
                        this.activity.toolbarTitle.setTextColor(this.activity.getResources().getColor(R.color.black));
                        drawable = this.activity.getResources().getDrawable(R.drawable.ic_bag_icon_black);
                    }
                    // Both branches choose a bag drawable, and it is applied here to the same menu
                    // item.
                    item.setIcon(drawable);
                    Rect scrollBounds = new Rect();
                    this.activity.findViewById(R.id.scrollView).getHitRect(scrollBounds);
                }
            }
            catch(Exception unused_ex) {
            }
        }
    }

    public AppBarOffsetRunnable(TataCliq tataCliqActivity, int offset, AppBarLayout appBarLayout) {
        this.activity = tataCliqActivity;
        this.offset = offset;
        this.appBarLayout = appBarLayout;
    }
}
