package in.raltevik.payment.sdk.custom_views.circular_button;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Submit button of the login screen that turns into a busy state while the request runs:
 * startAnimation() disables it and shows "Please wait...", revertAnimation() brings back its
 * text and enables it.
 */
public class CircularProgressButton extends AppCompatButton {

    public static int initMarker;
    private CharSequence idleText;
    private boolean animating;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Lazy values of CircularDrawableAction and CircularViewAction (kind 0): its drawable and its fade animator
    static Object createLazyValue(CircularProgressButton button) {
        return button.getBackground();
    }

    static Object createViewLazyValue(CircularProgressButton button) {
        return ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0.5f);
    }

    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        idleText = getText();
        setEnabled(false);
        setText("Please wait...");
    }

    public void revertAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        setText(idleText);
        setEnabled(true);
    }
}
