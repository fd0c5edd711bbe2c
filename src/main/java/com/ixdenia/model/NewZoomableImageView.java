/*
 * Shows a drawable that the user can pinch to zoom and drag to pan, by editing one shared Matrix
 * that is reapplied to the view after every touch event. onMeasure fits the drawable to the view,
 * centers it and resets the zoom to 1. The ScaleListener is fed by onTouchEvent; it multiplies
 * currentZoom, scales the matrix and updates overflowX and overflowY. onTouchEvent reads the
 * matrix translation and clamps each drag. A touch that moves under 3 pixels on each axis counts
 * as a click.
 */
package com.ixdenia.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class NewZoomableImageView extends AppCompatImageView {

    /**
     * One of NONE, DRAG or ZOOM. ACTION_DOWN sets DRAG, a second finger or onScaleBegin sets ZOOM,
     * and lifting any finger resets it to NONE.
     */
    public int touchMode = NONE;
    public ScaleGestureDetector scaleDetector;

    public final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer of 9 values filled from imageMatrix on each touch; entries 2 and 5 are the x
     * and y translation.
     */
    public float[] matrixValues;

    /**
     * imageWidth and imageHeight are the fitted size at zoom 1. overflowX and overflowY are how
     * far the zoomed image exceeds the view; they are set in onMeasure and onScale.
     */
    public float imageWidth, imageHeight, overflowX, overflowY;
    /**
     * onScale keeps currentZoom strictly between minZoom and maxZoom, where zoom 1 is the fitted
     * size from onMeasure.
     */
    public final float minZoom = 0.5f;
    public float maxZoom = 4f;
    public float currentZoom = 1f;
    /**
     * startPoint moves with the finger after each ACTION_MOVE, so deltas are per event; downPoint
     * stays at the press position for the tap test.
     */
    public final PointF startPoint = new PointF();
    public final PointF downPoint = new PointF();

    private static final int NONE = 0; //Initial position
    private static final int DRAG = 1; //Moving the image
    private static final int ZOOM = 2; //Pinch Zoom

    public NewZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public NewZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }




    /**
     * The MATRIX scale type is what makes the view draw through imageMatrix instead of fitting the
     * drawable itself.
     */
    public final void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    private int getBmWidth() {
        Drawable drawable = getDrawable();
        return (drawable != null) ? drawable.getIntrinsicWidth() : 0;
    }

    private int getBmHeight() {
        Drawable drawable = getDrawable();
        return (drawable != null) ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float scale;
        int bmWidth = getBmWidth();
        int bmHeight = getBmHeight();

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // Fits by the shorter view side. Example: a 500x500 drawable in a 1000x600 view gives
        // scale 600/500 = 1.2 and a 600x600 image, so overflowX is -400 and overflowY is 0. The
        // translation of (200, 0) centers it.
        if (viewWidth > viewHeight) {
            scale = viewHeight / (float) bmHeight;
        } else {
            scale = viewWidth / (float) bmWidth;
        }

        Matrix matrix = imageMatrix;
        matrix.setScale(scale, scale);
        currentZoom = 1;

        // Centering the image
        imageWidth = bmWidth * scale;
        imageHeight = bmHeight * scale;
        overflowX = imageWidth - viewWidth;
        overflowY = imageHeight - viewHeight;
        matrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility") @Override public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch scales the matrix before the pan logic
        // reads its translation.
        scaleDetector.onTouchEvent(event);
        float[] matrixValues = this.matrixValues;
        Matrix matrix = imageMatrix;
        matrix.getValues(matrixValues);
        float x = matrixValues[2], y = matrixValues[5];
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPoint.set(event.getX(), event.getY());
                downPoint.set(startPoint);
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startPoint.set(event.getX(), event.getY());
                downPoint.set(startPoint);
                touchMode = ZOOM;
                break;
            // Lifting any one of several fingers stops both panning and zooming; the finger still
            // down does not pan until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = NONE;
                // Tap test: a press at (100, 100) released at (102, 101) gives dx 2 and dy 1 and
                // calls performClick; a release at (103, 100) does not.
                int dx = (int) Math.abs(curr.x - downPoint.x),
                        dy = (int) Math.abs(curr.y - downPoint.y);
                if (dx < 3 && dy < 3) performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == ZOOM || (touchMode == DRAG && currentZoom > minZoom)) {
                    float deltaX = curr.x - startPoint.x,//x difference
                            deltaY = curr.y - startPoint.y;//y difference
                    float scaleWidth = Math.round(imageWidth * currentZoom),//width after applying current scale
                            scaleHeight = Math.round(imageHeight * currentZoom);//height after applying current scale

                    boolean checkY = true, checkX = true;

                    // On an axis where the zoomed image is narrower than the view, the delta is
                    // zeroed so the image does not pan that way; when it is smaller on both axes,
                    // neither delta is zeroed or clamped.
                    if (scaleWidth < getWidth() && scaleHeight < getHeight()) {
                        checkY = checkX = false;
                    } else if (scaleWidth < getWidth()) {
                        deltaX = 0;
                        checkX = false;
                    } else if (scaleHeight < getHeight()) {
                        deltaY = 0;
                        checkY = false;
                    }
                    // Keeps the y translation between -overflowY and 0. Example: with y -50 and
                    // deltaY +80 the sum is 30, so deltaY becomes 50 and the top edge stops at 0.
                    // With overflowY 200, y -150 and deltaY -100, deltaY becomes -50 and y stops
                    // at -200.
                    if (checkY) {
                        if (y + deltaY > 0)
                            deltaY = -y;
                        else if (y + deltaY < -overflowY) deltaY = -(y + overflowY);
                    }
                    if (checkX) {
                        if (x + deltaX > 0)
                            deltaX = -x;
                        else if (x + deltaX < -overflowX) deltaX = -(x + overflowX);
                    }
                    matrix.postTranslate(deltaX, deltaY);
                    startPoint.set(curr.x, curr.y);
                }
                break;
        }

        // Reapplies the matrix after every event, and returning true consumes every event.
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = ZOOM;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float newZoom = currentZoom * mScaleFactor;
            // The scale is only applied while it stays strictly inside the zoom limits
            if (newZoom < maxZoom && newZoom > minZoom) {
                currentZoom = newZoom;
                float viewWidth = getWidth();
                float viewHeight = getHeight();
                overflowX = imageWidth * currentZoom - viewWidth;
                overflowY = imageHeight * currentZoom - viewHeight;
                // If the zoomed image fits inside the view on either axis, it is scaled about the
                // view center; otherwise it is scaled about the pinch focus. No clamping of the
                // translation happens here.
                if (imageWidth * currentZoom <= viewWidth || imageHeight * currentZoom <= viewHeight) {
                    imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f);
                } else {
                    imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
                }
            }
            return true;
        }
    }
}
