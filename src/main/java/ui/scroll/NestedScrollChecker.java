/*
 * Supplies the scroll position of a NestedScrollView to the sliding panel library. With isAtTop it
 * gives the distance scrolled from the top; otherwise it gives how much content remains below the
 * visible bottom. Any other view type yields 0.
 */
package ui.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public final class NestedScrollChecker extends ScrollableViewHelper {
    @Override
    public final int getScrollableViewScrollPosition(final View mScrollableView, final boolean isAtTop) {
        if (!(mScrollableView instanceof NestedScrollView)) {
            return 0;
        }

        int scrollDistance;
        if (isAtTop) {
            scrollDistance = mScrollableView.getScrollY();
        } else {
            NestedScrollView nestedScrollView = (NestedScrollView) mScrollableView;
            View snappedChild = nestedScrollView.getChildAt(0);
            // Example: a child bottom of 1500, a view height of 800 and a scrollY of 400 give 1500
            // − 1200 = 300 pixels left below.
            scrollDistance = snappedChild.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
        }
        return scrollDistance;
    }
}
