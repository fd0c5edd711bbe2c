/*
 * Animation that grows a LinearLayout's height from zero toward fullHeight.
 */
package app.prefs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class ExpandAnimation extends Animation {

    public final int fullHeight;
    public final View view;

    public ExpandAnimation(int fullHeight, LinearLayout view) {
        this.fullHeight = fullHeight;
        this.view = view;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Height is fullHeight times time, so 200 at 0.5 gives 100; the last frame switches to
        // WRAP_CONTENT so the view settles at its own measured size.
        view.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int)(fullHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

}
