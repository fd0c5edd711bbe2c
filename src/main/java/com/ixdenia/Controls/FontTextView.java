/*
 * A text view that loads the Roboto-Light font file from the app's assets and applies it in every
 * constructor. This means the typeface is set whether the view is built in code or inflated from a
 * layout, with or without a default style.
 */
package com.ixdenia.Controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        // Each constructor reads the asset again. A missing file makes createFromAsset throw, so
        // the font must be packaged under fonts/.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
        setTypeface(tf);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
        setTypeface(tf);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
        setTypeface(tf);
    }

    /**
     * Only forwards to the parent. Being final, it stops subclasses from changing how the view
     * draws.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
