package com.hanks.passcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for PasscodeView (com.hanks:passcodeview, JitPack, not served by Maven). b is the local
 * passcode, E the mode, c the listener, d the row of entered digits; a(view) clears that row.
 */
public class PasscodeView extends FrameLayout {
    public String b;
    public int E;
    public a_2 c;
    public LinearLayout d;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new LinearLayout(context);
        addView(d);
    }

    public static void a(PasscodeView view) {
        view.d.removeAllViews();
    }

    public interface a_2 {
    }
}
