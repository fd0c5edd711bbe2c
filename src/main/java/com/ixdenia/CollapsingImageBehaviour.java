/*
 * Moves and resizes a view in step with an AppBarLayout's scroll, blending from where the view
 * first sat toward the bounds of a target view named by an XML attribute. The constructor reads
 * the target id and throws if it is missing. On the first dependency change, the start bounds are
 * taken from the child and the end bounds from the target, with its offsets summed up to the
 * parent. Every later change interpolates between the two by the scroll fraction.
 */
package com.ixdenia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import res.Styleables;

/**
 * A behavior to collapse the size of a target view as it scrolls off the top of the associated
 * AppBarLayout.
 */
public class CollapsingImageBehaviour extends CoordinatorLayout.Behavior<View> {

    public int collapsedTargetId;
    /**
     * Left, top, width and height, captured once on the first onDependentViewChanged; a null value
     * means they are not yet captured.
     */
    public int[] startBounds;
    public int[] endBounds;

    public CollapsingImageBehaviour(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.collapsingImageBehaviour);
            collapsedTargetId = a.getResourceId(0, 0);
            a.recycle();
        }
        // Also reached when attrs is null, since the id then stays 0.
        if (collapsedTargetId == 0) {
            throw new IllegalStateException("collapsedTarget attribute not specified on view for behavior");
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View targetView, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (startBounds == null) {
            startBounds = new int[4];
            endBounds = new int[4];

            startBounds[0] = (int) child.getX();
            startBounds[1] = (int) child.getY();
            startBounds[2] = child.getWidth();
            startBounds[3] = child.getHeight();

            Log.e("matrix   ", "matrix 12345  " + startBounds[0] + " T " + startBounds[1] + "  W  " +
                    startBounds[2] + "  H  " + startBounds[3]);

            View targetView = parent.findViewById(collapsedTargetId);

            if (targetView == null) {
                throw new IllegalStateException("target view not found");
            }

            // endBounds starts as zeros, so += here simply sets the width and height.
            endBounds[2] += targetView.getWidth();

            endBounds[3] += targetView.getHeight();

            // Sum the offsets of the target and its ancestors up to the parent layout
            View view = targetView;
            // Adds each view's x and y until the parent is reached. For example, a target at x 16
            // inside a view at x 8 gives a left of 24.
            while (view != parent) {
                endBounds[0] += (int) view.getX();
                endBounds[1] += (int) view.getY();

                view = (View) view.getParent();
            }

        }
        final int scrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
        // The app bar's y runs from 0 down to minus the total scroll range, so the ratio goes from
        // 0 when expanded to 1 when fully collapsed. For example, y -150 over a range of 300 gives
        // 0.5.
        final float scrollRatio = -((AppBarLayout) dependency).getY() / scrollRange;
        // Each bound moves linearly: with a start left of 40, an end left of 16 and a ratio of
        // 0.5, left is 40 + (int)(-24*0.5) = 28.
        final int cLeft = startBounds[0] + (int) ((endBounds[0] - startBounds[0]) * scrollRatio);
        final int cTop = startBounds[1] + (int) ((endBounds[1] - startBounds[1]) * scrollRatio);
        final int cWidth = startBounds[2] + (int) ((endBounds[2] - startBounds[2]) * scrollRatio);
        final int cHeight = startBounds[3] + (int) ((endBounds[3] - startBounds[3]) * scrollRatio);

        CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        clp.width = cWidth;
        clp.height = cHeight;
        // Size changes go through the layout params, and position is set with setX and setY.
        // Returning true tells CoordinatorLayout the child changed.
        child.setLayoutParams(clp);
        child.setX(cLeft);
        child.setY(cTop);

        return true;
    }

}
