package in.raltevik.payment.sdk.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the AEPS receipt summary (a receipt-like block with a zigzag edge in the
 * layouts); it holds its child views like a FrameLayout.
 */
public class ZigzagView extends FrameLayout {

    public ZigzagView(Context context) {
        super(context);
    }

    public ZigzagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZigzagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
