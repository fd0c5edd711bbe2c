package in.raltevik.payment.sdk.custom_views.circular_button;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image form of CircularProgressButton; its lambdas read its static fields to have the class
 * initialised.
 */
public class CircularProgressImageButton extends AppCompatImageButton {
    public static int $r8$clinit;
    public static int initMarker;

    public CircularProgressImageButton(Context context) {
        super(context);
    }

    public CircularProgressImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Lazy values of CircularDrawableAction (kind 1) and CircularViewAction (other kinds), as CircularProgressButton's
    static Object createLazyValue(CircularProgressImageButton button) {
        return button.getDrawable();
    }

    static Object createViewLazyValue(CircularProgressImageButton button) {
        return ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0.5f);
    }
}
