/*
 * An AutoCompleteTextView that sets its typeface to the Roboto Light asset font from every
 * constructor. In the layout editor applyFont returns early, so design previews keep the default
 * font.
 */
package com.ixdenia.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class AutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public AutoCompleteTextView(Context context) {
        super(context);
        this.applyFont();
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyFont();
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyFont();
    }

    public final void applyFont() {
        if (this.isInEditMode()) {
            return;
        }

        // Each view loads its own Typeface from assets, and a missing font file fails at this
        // call.
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf"));
    }
}
