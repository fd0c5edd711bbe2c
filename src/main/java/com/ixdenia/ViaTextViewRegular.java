/*
 * A TextView that sets a regular-weight font from the app's assets in every constructor. The first
 * successful load is cached in a static field, so later views reuse it without reading the asset
 * again. A failed load leaves the field null, hands null to setTypeface, and is retried by the
 * next instance.
 */
package com.ixdenia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ViaTextViewRegular extends TextView {
    public static Typeface regularTypeface;

    public ViaTextViewRegular(Context context) {
        super(context);
        setTypeface(getTypeFace());
    }

    public ViaTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeFace());
    }

    public ViaTextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(getTypeFace());
    }

    private Typeface getTypeFace() {
        if (regularTypeface == null) {

            try {
                regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            } catch (Exception e) {
                regularTypeface = null;
            }
        }
        return regularTypeface;
    }
}
