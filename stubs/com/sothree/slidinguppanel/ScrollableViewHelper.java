package com.sothree.slidinguppanel;

import android.view.View;

/**
 * Stand-in for AndroidSlidingUpPanel's ScrollableViewHelper (the library is not served by Maven).
 * Tells the panel how far its scrollable child has scrolled; 0 unless a subclass says otherwise.
 */
public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View mScrollableView, boolean isAtTop) {
        return 0;
    }
}
