/*
 * An AppCompatImageView that measures itself using its width spec for both dimensions.
 */
package com.ixdenia.Common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Passing the width spec twice makes the height constraint a copy of the width's; for
        // example, EXACTLY 120px across gives a 120x120 view, and the incoming height spec is
        // ignored.
        super.onMeasure(i, i);
    }
}
