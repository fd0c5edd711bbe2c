package in.raltevik.payment.sdk.custom_views.circular_button;

import android.content.Context;
import android.util.AttributeSet;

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
}
