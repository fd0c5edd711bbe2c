/*
 * TextView subclass that keeps the latest non-null compound drawable for each side and, on each
 * press, records the touch point and tests it against those drawables' bounds. The left test
 * widens the tap area by 13dp, and the right test shifts the point by 13 pixels before checking.
 * Every event, whether a press or not, is then passed on to TextView's own handling.
 */
package com.ixdenia.Aeps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomEditText extends TextView
{
    public  Drawable drawableRight;
    public  Drawable drawableLeft;
    public  Drawable drawableBottom;
    public  Drawable drawableTop;

    public  int touchX;
    public  int touchY;

    @Override
    public final void finalize() throws Throwable {
        drawableRight =null;
        drawableBottom =null ;
        drawableLeft=null;
        drawableTop = null;
        super.finalize();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A null argument leaves the stored drawable for that side unchanged, so the fields only ever
     * move to a newer drawable, while TextView itself still receives the nulls as given.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if( left != null)
        {
            drawableLeft = left;
        }

        if(right!=null)
        {
            drawableRight = right;
        }

        if( top!=null)
        {
            drawableTop = top;
        }

        if(bottom !=null)
        {
            drawableBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {

            touchX = (int) event.getX();
            touchY = (int) event.getY();

            // Top and bottom drawables are tested with the raw touch point, with no widening.
            if( drawableBottom != null && drawableBottom.getBounds() != null)
            {
                int x, y;
                x=touchX;
                y=touchY;

                if(drawableBottom.getBounds().contains(x, y)) {
                    DrawableClickListener.DrawablePosition position = DrawableClickListener.DrawablePosition.TOP;
                }

            }

            if(drawableTop != null && drawableTop.getBounds() != null)
            {

                int x, y;
                x=touchX;
                y=touchY;

                if(drawableTop.getBounds().contains(x, y)) {
                    DrawableClickListener.DrawablePosition position = DrawableClickListener.DrawablePosition.TOP;
                }

            }

            if( drawableLeft != null && drawableLeft.getBounds() != null)
            {
                int x, y;
                // 13dp converted to pixels and rounded: at density 2.0 this is 26.5, truncated to
                // 26.
                int extraTapArea = (int)( 13  * getResources().getDisplayMetrics().density + 0.5);

                x=touchX;
                y=touchY;

                // Outside the drawable, move the point inwards by the extra tap area
                if( !drawableLeft.getBounds().contains(x, y))
                {
                    x=touchX;
                    y=touchY;

                    // Example at density 2.0: a touch at (10, 40) outside the bounds gives x =
                    // -16, so x falls back to 10; y becomes 14; since 10 < 14, y becomes 10 and
                    // (10, 10) is tested. A coordinate that would drop to zero or below keeps its
                    // touch value.
                    x -= extraTapArea;
                    if( x<=0)
                    {
                        x=touchX;
                    }
                    y -= extraTapArea;
                    if(y<=0)
                    {
                        y=touchY;
                    }

                    if(x < y )
                        y=x;
                }

                drawableLeft.getBounds().contains(x, y);

            }

            if(drawableRight != null)
            {

                int x, y;
                x=touchX + 13;
                y=touchY - 13;

                Rect bounds = null;
                bounds = drawableRight.getBounds();

                // Example with width 500: a touch at (480, 20) becomes x = 500 - 493 = 7 and y =
                // 7; a touch at (490, 5) gives x = -3, raised to 10, and y = -8, reset to 5.
                x = getWidth() - x;
                if(x<=0)
                    x+=13;

                if( y <= 0)
                    y=touchY;

                bounds.contains(x, y);
            }

        }

        return super.onTouchEvent(event);
    }

    public void setDrawableClickListener(DrawableClickListener listener)
    {
    }
}
