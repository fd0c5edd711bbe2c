/*
 * Draws a rating face: a filled half-oval head with two round eyes and a mouth whose shape depends
 * on smileyType, numbered 0 to 5. The constructor reads colors and the starting type from XML
 * attributes. onMeasure turns the measured size into eye positions, stroke width and mouth
 * rectangles held in fields, and onDraw paints from those fields. setSmiley changes smileyType at
 * once and hands new eye targets to animateTo, whose animators rewrite the eye fields and trigger
 * redraws over 300 ms. All geometry uses integer math, so every percentage is truncated.
 */
package com.ixdenia.customersupport;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixdenia.R;

import styleable.SmileyStyleable;

public class SmileyRatingView extends View {

    /**
     * Measured size in pixels, copied in onMeasure; it stays 0 before the first measure, so
     * setSmiley called earlier aims every eye at 0.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Sizes and eye positions derived in onMeasure; animateTo later overwrites the three eye
     * fields frame by frame.
     */
    public int strokeWidth;
    public int leftEyeX;
    public int rightEyeX;
    public int eyeRadius;
    public int eyeY;

    public Paint paint;

    /**
     * Bounding rectangles for the head and each mouth shape, refilled on every measure and read
     * only in onDraw and drawFrown.
     */
    public RectF arcRect;
    public RectF frownRect;
    public RectF mildRect;
    public RectF happyRect;
    public RectF excitedRect;
    public RectF loveRect;

    /**
     * Reused across calls to animateTo, which swaps their ranges and listeners instead of creating
     * new animators.
     */
    public ValueAnimator leftEyeAnimator;
    public ValueAnimator rightEyeAnimator;
    public ValueAnimator eyeYAnimator;

    public int primaryColor;
    public int eyeColor;
    public int mouthColor;
    public int tongueColor;
    /**
     * Face type 0 to 5, default 2 (mild); with any other value onMeasure leaves the eye fields as
     * they were and onDraw draws only the head.
     */
    public int smileyType = 2;

    public SmileyRatingView(Context context) {
        this(context, null);
        // Below API 18 the view draws in a software layer; only this one-argument constructor does
        // this, while views inflated from XML use the two-argument one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public SmileyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        arcRect = new RectF();
        frownRect = new RectF();
        new RectF();
        mildRect = new RectF();
        happyRect = new RectF();
        excitedRect = new RectF();
        loveRect = new RectF();
        leftEyeAnimator = new ValueAnimator();
        rightEyeAnimator = new ValueAnimator();
        eyeYAnimator = new ValueAnimator();
        // Indices follow SmileyStyleable.smileyRatingView; each getColor falls back to a color
        // resource when the attribute is unset, and recycle in finally returns the array even if a
        // read throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, SmileyStyleable.smileyRatingView);
        try {
            tongueColor = a.getColor(2, getResources().getColor(R.color.tongueColor));
            primaryColor = a.getColor(2, getResources().getColor(R.color.colorPrimary));
            eyeColor = a.getColor(1, getResources().getColor(R.color.white));
            mouthColor = a.getColor(3, getResources().getColor(R.color.white));
            // tongueColor is read again here from index 4, so this value replaces the one set
            // above.
            tongueColor = a.getColor(4, getResources().getColor(R.color.tongueColor));
            smileyType = a.getInteger(0, 2);
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Stroke and eye size scale with both sides: a 300 by 300 view gives stroke 10 + 10 = 20
        // and eye radius 12 + 12 = 24.
        strokeWidth = viewHeight / 30 + viewWidth / 30;
        eyeRadius = viewHeight / 25 + viewWidth / 25;

        // How far the head oval reaches past each side: 100 for a 300-high view.
        int arcOffset = viewHeight / 3;
        // Eye spacing and height per face type; these numbers must match the targets in setSmiley,
        // or the eyes jump when an animation starts. For 300 by 300, type 2 gives eyes at 150 -
        // 3*17 = 99 and 201 and eyeY 3*25 = 75; viewWidth / 100 is truncated first, so a 250-wide
        // view moves each eye only 2*17 = 34 px from the center.
        switch (smileyType) {
            case 0: //frown
                leftEyeX = viewWidth / 2 - viewWidth / 100 * 25;
                rightEyeX = viewWidth / 2 + viewWidth / 100 * 25;
                eyeY = viewHeight / 100 * 20;
                break;
            case 1: //smile
                leftEyeX = viewWidth / 2 - viewWidth / 100 * 20;
                rightEyeX = viewWidth / 2 + viewWidth / 100 * 20;
                eyeY = viewHeight / 100 * 20;
                break;
            case 2: //mild
                leftEyeX = viewWidth / 2 - viewWidth / 100 * 17;
                rightEyeX = viewWidth / 2 + viewWidth / 100 * 17;
                eyeY = viewHeight / 100 * 25;
                break;
            case 3: //happy
                leftEyeX = viewWidth / 2 - viewWidth / 100 * 19;
                rightEyeX = viewWidth / 2 + viewWidth / 100 * 19;
                eyeY = viewHeight / 100 * 22;
                break;
            case 4: //excited
            // Love shares the excited eye layout.
            case 5: //love
                leftEyeX = viewWidth / 2 - viewWidth / 100 * 23;
                rightEyeX = viewWidth / 2 + viewWidth / 100 * 23;
                eyeY = viewHeight / 100 * 23;
                break;
        }

        // Oval centered on the top edge, twice the view height tall and wider than the view;
        // onDraw fills only its lower half, so the head spans the full height and its sides run
        // past the view's edges.
        arcRect.set(-arcOffset, -viewHeight, viewWidth + arcOffset, viewHeight);

        // Mouth boxes are percentages from the center and bottom; for 300 by 300 frownRect is
        // 75,165 to 225,270 (150 - 75, 300 - 135, 150 + 75, 300 - 30).
        frownRect.set(
                viewWidth / 2 - viewWidth / 100 * 25,
                viewHeight - viewHeight / 100 * 45,
                viewWidth / 2 + viewWidth / 100 * 25,
                viewHeight - viewHeight / 100 * 10);

        mildRect.set(
                viewWidth / 2 - viewWidth / 100 * 30,
                viewHeight - viewHeight / 100 * 60,
                viewWidth / 2 + viewWidth / 100 * 30,
                viewHeight - viewHeight / 100 * 20);

        // happyRect and excitedRect share every edge but the bottom, so the love mouth drawn from
        // excitedRect is slightly deeper than the excited smile.
        happyRect.set(
                viewWidth / 2 - viewWidth / 100 * 35,
                viewHeight - viewHeight / 100 * 90,
                viewWidth / 2 + viewWidth / 100 * 35,
                viewHeight - viewHeight / 100 * 20);

        excitedRect.set(
                viewWidth / 2 - viewWidth / 100 * 35,
                viewHeight - viewHeight / 100 * 90,
                viewWidth / 2 + viewWidth / 100 * 35,
                viewHeight - viewHeight / 100 * 15);

        // Tongue box, narrower than the love mouth and drawn over it.
        loveRect.set(
                viewWidth / 2 - viewWidth / 100 * 20,
                viewHeight - viewHeight / 100 * 60,
                viewWidth / 2 + viewWidth / 100 * 20,
                viewHeight - viewHeight / 100 * 20);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Angles start at three o'clock and sweep clockwise, so 0 to 180 covers the lower half of
        // arcRect, and useCenter true closes it into a filled wedge.
        paint.setColor(primaryColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(arcRect, 0, 180, true, paint);

        // Each branch resets color, style and stroke on the shared paint before drawing, because
        // the head fill leaves it in another state.
        switch (smileyType) {
            case 0: //frown
            // Types 0 and 1 draw the same frowning mouth; they differ only in the eye spacing set
            // in onMeasure.
            case 1: //smile
                drawFrown(canvas);
                break;
            case 2: //mild
                paint.setColor(eyeColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(leftEyeX, eyeY, eyeRadius, paint);
                canvas.drawCircle(rightEyeX, eyeY, eyeRadius, paint);

                paint.setColor(mouthColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);

                // The mild mouth is a flat line at 70% of the height; 300 by 300 gives x 60 to 240
                // at y 210.
                int offset = viewWidth / 2;
                int width = viewWidth / 100 * 30;
                int top = viewHeight - viewHeight / 100 * 30;
                canvas.drawLine(offset - width, top, offset + width, top, paint);

                break;
            case 3: //happy
                paint.setColor(eyeColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(leftEyeX, eyeY, eyeRadius, paint);
                canvas.drawCircle(rightEyeX, eyeY, eyeRadius, paint);

                paint.setColor(mouthColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Happy uses mildRect: an unfilled lower-half arc draws an open smile.
                canvas.drawArc(mildRect, 0, 180, false, paint);
                break;
            case 4: //excited
                paint.setColor(eyeColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(leftEyeX, eyeY, eyeRadius, paint);
                canvas.drawCircle(rightEyeX, eyeY, eyeRadius, paint);

                paint.setColor(mouthColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Excited uses the wider, taller happyRect for a bigger smile.
                canvas.drawArc(happyRect, 0, 180, false, paint);
                break;
            case 5: //love
                paint.setColor(eyeColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(leftEyeX, eyeY, eyeRadius, paint);
                canvas.drawCircle(rightEyeX, eyeY, eyeRadius, paint);

                paint.setColor(mouthColor);
                paint.setStyle(Paint.Style.FILL);
                // Love fills the lower half of excitedRect as an open mouth, then fills loveRect
                // over it as the tongue; this order keeps the tongue on top.
                canvas.drawArc(excitedRect, 0, 180, true, paint);

                paint.setColor(tongueColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(loveRect, 0, 180, true, paint);
                break;
        }
    }

    /**
     * draw frown on canvas
     */
    public final void drawFrown(Canvas canvas) {
        // Same eyes as the other faces, but the mouth sweeps -180 degrees, counter-clockwise
        // across the top half of frownRect, so the arc bends upward.
        paint.setColor(eyeColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(leftEyeX, eyeY, eyeRadius, paint);
        canvas.drawCircle(rightEyeX, eyeY, eyeRadius, paint);

        paint.setColor(mouthColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(frownRect, 0, -180, false, paint);
    }

    /**
     * Animate to given face type
     */
    public void setSmiley(float face) {
        // The float is truncated toward zero, so 2.9 picks mild and -0.5 picks frown; values
        // outside 0 to 5 change nothing. smileyType is set before the animation, so the mouth
        // changes on the next draw while the eyes are still moving.
        switch ((int) face) {
            case 0: //frown
                smileyType = 0;
                // Targets repeat the percentages onMeasure uses for type 0, in the order left eye
                // x, right eye x, eye y.
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 25,
                        viewWidth / 2 + viewWidth / 100 * 25,
                        viewHeight / 100 * 20);
                break;
            case 1: //smile
                smileyType = 1;
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 20,
                        viewWidth / 2 + viewWidth / 100 * 20,
                        viewHeight / 100 * 20);
                break;
            case 2: //mild
                smileyType = 2;
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 17,
                        viewWidth / 2 + viewWidth / 100 * 17,
                        viewHeight / 100 * 25);
                break;
            case 3: //happy
                smileyType = 3;
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 19,
                        viewWidth / 2 + viewWidth / 100 * 19,
                        viewHeight / 100 * 22);
                break;
            case 4: //excited
                smileyType = 4;
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 23,
                        viewWidth / 2 + viewWidth / 100 * 23,
                        viewHeight / 100 * 23);
                break;
            case 5: //love
                smileyType = 5;
                // Love reuses the excited eye targets.
                animateTo(
                        viewWidth / 2 - viewWidth / 100 * 23,
                        viewWidth / 2 + viewWidth / 100 * 23,
                        viewHeight / 100 * 23);
                break;
        }
    }

    /**
     * Animate the eyes to the given left eye x, right eye x and eye y
     */
    public final void animateTo(int... targets) {
        // Needs at least three targets, in the order left eye x, right eye x, eye y; fewer throw
        // ArrayIndexOutOfBoundsException. Each animator starts from the current field value, so a
        // new call continues from wherever the eyes are.
        ValueAnimator leftEyeAnimator = this.leftEyeAnimator;
        leftEyeAnimator.setIntValues(leftEyeX, targets[0]);
        // Listeners are cleared first so repeated calls do not stack handlers on the reused
        // animators.
        leftEyeAnimator.removeAllUpdateListeners();
        leftEyeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftEyeX = (int) animation.getAnimatedValue();
                // Only this listener invalidates; the three animators run together in one set, so
                // this redraw also picks up the other two eye fields.
                SmileyRatingView.this.invalidate();
            }
        });

        ValueAnimator rightEyeAnimator = this.rightEyeAnimator;
        rightEyeAnimator.setIntValues(rightEyeX, targets[1]);
        rightEyeAnimator.removeAllUpdateListeners();
        rightEyeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightEyeX = (int) animation.getAnimatedValue();
            }
        });

        ValueAnimator eyeYAnimator = this.eyeYAnimator;
        eyeYAnimator.setIntValues(eyeY, targets[2]);
        eyeYAnimator.removeAllUpdateListeners();
        eyeYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                eyeY = (int) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration and interpolator apply to all three animators, so they move in step
        // for 300 ms and slow toward the end.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(rightEyeAnimator, leftEyeAnimator, eyeYAnimator);
        animatorSet.start();
    }
}
