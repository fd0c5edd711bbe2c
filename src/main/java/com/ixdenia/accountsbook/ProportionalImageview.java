/*
 * ImageView that keeps its drawable's aspect ratio: it takes the width offered by the parent and
 * derives the height from the drawable's intrinsic size. When no drawable is set, it falls back to
 * normal ImageView measuring.
 */
package com.ixdenia.accountsbook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ProportionalImageview extends ImageView {
    public ProportionalImageview(Context context) {
        super(context);
    }

    public ProportionalImageview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProportionalImageview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int size = View.MeasureSpec.getSize(i);
            // Height is the width times intrinsic height over intrinsic width, in integer math,
            // e.g. a 400x300 drawable in a 1080px width gives 300*1080/400 = 810; the height spec
            // is ignored.
            setMeasuredDimension(size, (drawable.getIntrinsicHeight() * size) / drawable.getIntrinsicWidth());
            return;
        }
        super.onMeasure(i, i2);
    }
}
