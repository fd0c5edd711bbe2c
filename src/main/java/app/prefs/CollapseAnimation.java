/*
 * Animation that shrinks a LinearLayout in a straight line from fullHeight to zero and, on the
 * last frame, hides it with GONE.
 */
package app.prefs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class CollapseAnimation extends Animation {

    public final View view;
    public final int fullHeight;

    public CollapseAnimation(int fullHeight, LinearLayout view) {
        this.view = view;
        this.fullHeight = fullHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        if(interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // For example, fullHeight 200 at time 0.25 sets the height to 200 - 50 = 150.
            view.getLayoutParams().height = fullHeight - (int)(fullHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Tells the animation framework that the view's size changes while the animation runs.
        return true;
    }

}
