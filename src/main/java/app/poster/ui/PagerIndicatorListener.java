/*
 * Shows or hides the previous and next arrow images as the image pager scrolls, based on the
 * reported page index and the size of the activity's image list. The page selection and
 * scroll-state callbacks only write log lines.
 */
package app.poster.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixdenia.posterdata.ImageViewActivity;

public final class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    public final ImageViewActivity activity;
    public final ImageView previousDot;
    public final ImageView nextDot;

    public PagerIndicatorListener(ImageViewActivity activity, ImageView previousDot, ImageView nextDot) {
        this.activity = activity;
        this.previousDot = previousDot;
        this.nextDot = nextDot;
    }

    @Override
    public final void onPageSelected(int position) {
        Log.d("pageselected", "sdsd");
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Checked in order: an index equal to the list size hides previous and shows next, index 0
        // shows previous and hides next, and any other index below the size shows both. With 3
        // images, index 1 shows both; an index above the size changes nothing.
        if (position == activity.imgarraylist.size()) {
            previousDot.setVisibility(View.GONE);
            nextDot.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            previousDot.setVisibility(View.VISIBLE);
            nextDot.setVisibility(View.GONE);
        } else if (position < activity.imgarraylist.size()) {
            previousDot.setVisibility(View.VISIBLE);
            nextDot.setVisibility(View.VISIBLE);
        }

        Log.d("pagescrolled", "sdsd");
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        Log.d("pagescrollstate", "sdsd");
    }
}
