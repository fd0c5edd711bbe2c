package com.ixdenia.luckyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import wheel.ListItem;

/**
 * The spin-to-win wheel: a PielView (the disc, reachable as pielView) under a fixed pointer at
 * the top. The screen fills it with setData and spins it through pielView.rotateTo; when a spin
 * stops, the OnRoundItemSelectedListener is told.
 */
public class LuckyWheelView extends FrameLayout implements PielView.PieRotateListener {

    /** Told when the wheel has stopped on an item. */
    public interface OnRoundItemSelectedListener {
        void onRoundItemSelected();
    }

    public final PielView pielView;
    public OnRoundItemSelectedListener roundItemSelectedListener;
    public boolean touchEnabled = true;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pielView = new PielView(context);
        pielView.setPieRotateListener(this);
        addView(pielView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.RED);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(List<ListItem> items) {
        pielView.setData(items);
    }

    public void setRound(int round) {
        pielView.setRound(round);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setLuckyRoundItemSelectedListener(OnRoundItemSelectedListener listener) {
        this.roundItemSelectedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With touch off, the wheel turns only from code.
        return !touchEnabled || super.onInterceptTouchEvent(event);
    }

    @Override
    public void rotateDone(int index) {
        if (roundItemSelectedListener != null) {
            roundItemSelectedListener.onRoundItemSelected();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The fixed pointer at the top centre.
        float size = Math.min(getWidth(), getHeight()) / 14f;
        float cx = getWidth() / 2f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        Path pointer = new Path();
        pointer.moveTo(cx - size / 2f, top);
        pointer.lineTo(cx + size / 2f, top);
        pointer.lineTo(cx, top + size);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
