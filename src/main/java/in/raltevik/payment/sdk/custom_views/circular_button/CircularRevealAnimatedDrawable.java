package in.raltevik.payment.sdk.custom_views.circular_button;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;

/**
 * Drawable that a circular button reveals; only its lazy value (CircularDrawableAction's other kinds) is called:
 * the animator that fades it in.
 */
public class CircularRevealAnimatedDrawable extends ColorDrawable {

    static Object createLazyValue(CircularRevealAnimatedDrawable drawable) {
        return ObjectAnimator.ofInt(drawable, "alpha", 0, 255);
    }
}
