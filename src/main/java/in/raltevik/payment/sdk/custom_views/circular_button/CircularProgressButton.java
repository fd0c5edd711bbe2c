package in.raltevik.payment.sdk.custom_views.circular_button;

import android.content.Context;
import android.util.AttributeSet;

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
