/*
 * A ScrollView that intercepts a touch only when its own logic wants to and its gesture detector
 * reports a mostly vertical scroll. Horizontal drags are therefore left to child views. Fading
 * edges are switched off at construction.
 */
package com.ixdenia.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public final GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        // A length of zero removes the fading edge at the top and bottom.
        this.setFadingEdgeLength(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Because && short-circuits, the detector sees an event only after
        // super.onInterceptTouchEvent has returned true for it.
        return super.onInterceptTouchEvent(event) && this.gestureDetector.onTouchEvent(event);
    }

    public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        // true when the scroll is more vertical than horizontal
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceX 3 and distanceY 10 give true, while equal magnitudes give
            // false.
            return Math.abs(distanceY) <= Math.abs(distanceX) ? false : true;
        }
    }
}
