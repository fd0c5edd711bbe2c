package com.ixdenia.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the bundled Roboto Bold asset font (the bold partner of FontTextView). Falls back
 * to the default bold face when the asset is not there.
 */
public class FontBoldTextView extends AppCompatTextView {

    public FontBoldTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public FontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public FontBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        setTypeface(typeface);
    }
}
