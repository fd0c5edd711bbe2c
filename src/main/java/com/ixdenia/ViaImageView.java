/*
 * An ImageView with the three standard view constructors, so it can be built in code or inflated
 * from XML with attributes and a default style. setLayoutParams only passes its argument through
 * to ImageView.
 */
package com.ixdenia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViaImageView extends ImageView {

    public ViaImageView(Context context) {
        super(context);
    }

    public ViaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
