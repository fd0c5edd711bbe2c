/*
 * A TextView that applies a bold font from the app's assets in each constructor. The Typeface is
 * loaded once and kept in a static field shared by all instances. If loading throws, null is
 * stored and passed to setTypeface, and the next view constructed tries the load again.
 */
package com.ixdenia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ViaTextViewBold extends TextView {
    public static Typeface boldTypeface;

    public ViaTextViewBold(Context context) {
        super(context);
        setTypeface(getTypeFace());
    }

    public ViaTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeFace());
    }

    public ViaTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(getTypeFace());
    }

    private Typeface getTypeFace() {
        if (boldTypeface == null) {
            try {
                boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            } catch (Exception e) {
                boldTypeface = null;
            }
        }
        return boldTypeface;
    }
}
