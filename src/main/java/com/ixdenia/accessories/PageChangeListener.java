/*
 * Shows or hides the two arrow images as the slider's ViewPager scrolls, using the position passed
 * to onPageScrolled and the size of the slider's images list. The other two callbacks only log.
 */
package com.ixdenia.accessories;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final ProductAdapter slider;
    private final ImageView leftArrow;
    private final ImageView rightArrow;

    public PageChangeListener(ProductAdapter slider, ImageView leftArrow, ImageView rightArrow) {
        this.slider = slider;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The last-page test comes first, so with a single image, position 0 hides leftArrow and
        // shows rightArrow. Positions at or beyond the list size change nothing.
        if (position == slider.images.size() - 1) {

            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);


        } else if (position == 0) {


            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);


        } else if (position < slider.images.size()) {


            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);


        }

        Log.d("pagescrolled", "sdsd");
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("pageselected", "sdsd");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("pagescrollstate", "sdsd");
    }
}
