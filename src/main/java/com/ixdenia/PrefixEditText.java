/*
 * Draws the String held in the view's tag in front of the typed text and widens the left padding
 * so typing starts after it. onMeasure measures the prefix once and records where it begins;
 * onDraw paints it there on every draw. The tag must hold a non-null String before the first
 * measure, since its length is read there.
 */
package com.ixdenia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {
    public Paint paint;
    /**
     * -1 means not yet measured; afterwards it holds the original left padding, which is the x
     * position of the prefix.
     */
    public float prefixWidth;

    public PrefixEditText(Context context) {
        super(context);
        this.prefixWidth = -1.0f;
    }

    public PrefixEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.prefixWidth = -1.0f;
    }

    public PrefixEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.prefixWidth = -1.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint newPaint = new Paint();
        this.paint = newPaint;
        newPaint.setColor(0);
        canvas.drawPaint(this.paint);
        this.paint.setColor(Color.parseColor("#d4d4d4"));
        this.paint.setTextSize(25.0f);
        canvas.drawText((String) getTag(), this.prefixWidth, (float) getLineBounds(0, null), getPaint());
    }

    // Widens the left padding once by the width of the prefix text held in the tag.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.prefixWidth == -1.0f) {
            String prefix = (String) getTag();
            float[] widths = new float[prefix.length()];
            getPaint().getTextWidths(prefix, widths);
            float total = 0.0f;
            for (float width : widths) {
                total += width;
            }
            // Example: left padding 16 and prefix widths summing to 40 put the prefix at x 16 and
            // set the left padding to 56; later measures skip this block because prefixWidth is no
            // longer -1.
            this.prefixWidth = (float) getCompoundPaddingLeft();
            setPadding((int) (total + this.prefixWidth), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }
}
