/*
 * An EditText that sets its typeface to the Roboto Light asset font from every constructor. In the
 * layout editor applyFont returns early, so design previews keep the default font.
 */
package com.ixdenia.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class Edittext_ipay extends EditText {
    public Edittext_ipay(Context context) {
        super(context);
        this.applyFont();
    }

    public Edittext_ipay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyFont();
    }

    public Edittext_ipay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyFont();
    }

    public final void applyFont() {
        // isInEditMode is true in the layout editor, where loading from assets is skipped.
        if (this.isInEditMode()) {
            return;
        }

        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Light.ttf"));
    }
}
