/*
 * A TextView that draws its text in the bundled icons.ttf font, loaded from assets in every
 * constructor, so glyph codes held in string resources show as icons.
 */
package com.ixdenia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconTextView extends TextView {
    public IconTextView(Context context) {
        super(context);
        initTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }

    public final void initTypeface() {
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "icons.ttf");
        setTypeface(iconfont);
    }

    public void setIconText(int resid) {
        // -1 means no icon; in that case the current text is left unchanged.
        if (resid != -1)
            super.setText(getContext().getString(resid));
    }

    public void setIconText(String text) {
    }
}
