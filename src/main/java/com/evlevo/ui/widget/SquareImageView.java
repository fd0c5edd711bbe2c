/*
 * ImageView whose measured height is forced to ratio times its measured width. The ratio defaults
 * to 1, making the view square, unless the hwRatio attribute or setXyRatio sets another value.
 */
package com.evlevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public float ratio;//宽高比

    public SquareImageView(Context context){
        super(context);
        ratio = 1.0F;
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        ratio = 1.0F;
        if(attrs != null){
            // The attribute is read from the app namespace, and if it is absent the ratio stays
            // 1.0.
            ratio = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "hwRatio", 1.0F);
        }
    }

    public SquareImageView(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        ratio = 1.0F;
        if(attrs != null){
            ratio = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "hwRatio", 1.0F);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The height measure spec is ignored here, and the cast truncates. A width of 300 at ratio
        // 0.5 gives 150, and a width of 301 at ratio 0.75 gives 225.75, which becomes 225.
        int expectedHeight = (int)(ratio * measuredWidth);
        if(expectedHeight != measuredHeight)
            setMeasuredDimension(measuredWidth, expectedHeight);
    }

    public void setXyRatio(float shapeRatio) {
        ratio = shapeRatio;
        // Measures again, so the new ratio changes the height at once, and redraws.
        requestLayout();
        invalidate();
    }

    public float getHwRatio() {
        return ratio;
    }
}
