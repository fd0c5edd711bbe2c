package com.ixdenia.luckyview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import wheel.ListItem;

/**
 * The turning disc of the spin wheel: one coloured segment per item with its label along the
 * arc. rotateTo turns it so that the chosen segment stops under the pointer at the top, then
 * tells the listener.
 */
public class PielView extends View {

    /** Told when a spin has stopped. */
    public interface PieRotateListener {
        void rotateDone(int index);
    }

    public List<ListItem> items = new ArrayList<>();
    public int round = 25;
    public long duration = 6000L;
    public boolean rotating = false;
    public PieRotateListener rotateListener;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF range = new RectF();

    public PielView(Context context) {
        this(context, null);
    }

    public PielView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<ListItem> items) {
        this.items = items != null ? items : new ArrayList<ListItem>();
        invalidate();
    }

    public int getLuckyItemListSize() {
        return items.size();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setPieRotateListener(PieRotateListener listener) {
        this.rotateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        range.set(left, top, left + diameter, top + diameter);
        textPaint.setTextSize(diameter / 18f);
        float sweep = 360f / size;
        // Segment 0 is centred under the pointer at the top before any turn.
        float start = -90f - sweep / 2f;
        for (int i = 0; i < size; i++) {
            ListItem item = items.get(i);
            arcPaint.setColor(item.color);
            canvas.drawArc(range, start, sweep, true, arcPaint);
            if (item.text != null) {
                Path path = new Path();
                RectF textRange = new RectF(range);
                textRange.inset(diameter / 10f, diameter / 10f);
                path.addArc(textRange, start, sweep);
                canvas.drawTextOnPath(item.text, path, 0f, 0f, textPaint);
            }
            start += sweep;
        }
    }

    /**
     * Spins round whole turns (plus or minus one by direction), then stops with segment index
     * under the pointer. startSlow only changes how the turn eases.
     */
    public void rotateTo(final int index, int direction, boolean startSlow) {
        if (rotating || items.isEmpty()) {
            return;
        }
        rotating = true;
        float sweep = 360f / items.size();
        // Turning the disc clockwise by d brings the segment at angle -d under the pointer.
        float target = (360f - index * sweep) % 360f;
        int turns = Math.max(1, round + direction);
        setRotation(getRotation() % 360f);
        animate().cancel();
        animate().setInterpolator(new DecelerateInterpolator(startSlow ? 2f : 1f))
                .setDuration(duration)
                .rotation(turns * 360f + target)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotating = false;
                        setRotation(getRotation() % 360f);
                        if (rotateListener != null) {
                            rotateListener.rotateDone(index);
                        }
                    }
                })
                .start();
    }
}
