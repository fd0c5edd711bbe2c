/*
 * An AppCompatTextView that sets the Roboto Light asset font in all three constructors. Unlike the
 * other font views, it has no edit-mode check, so the font also loads in layout previews. The
 * two-argument constructor, used when inflating from XML, also touches static fields in the
 * appcompat packages before it sets the font.
 */
package com.ixdenia.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.k2_2;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // reading this field initialises the delegate class
        l0_2.a_2 sharedState = m_2.a;
        // sets a static flag in appcompat's widget package
        k2_2.c = true;
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
    }

    public FontTextView(Context context) {
        // This constructor and the three-argument one skip the static field setup that the
        // two-argument constructor does.
        super(context);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
