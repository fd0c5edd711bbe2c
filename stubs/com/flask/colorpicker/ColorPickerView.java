package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for QuadFlask colorpicker's ColorPickerView (com.github.QuadFlask:colorpicker, served
 * only by JitPack, which the build does not use). It draws a hue strip; a touch picks the hue under
 * the finger at full saturation and brightness and tells the listeners. The selected colour starts
 * as opaque white, as the library's does. Obfuscated: p = the colour-changed listeners.
 */
public class ColorPickerView extends View {

    public final ArrayList<OnColorChangedListener> p = new ArrayList<OnColorChangedListener>();

    private int selectedColor = 0xffffffff;
    private final Paint paint = new Paint();

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        p.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        for (int x = 0; x < width; x++) {
            paint.setColor(colorAt(x, width));
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            selectedColor = colorAt((int) event.getX(), getWidth());
            for (int i = 0; i < p.size(); i++) {
                p.get(i).onColorChanged(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static int colorAt(int x, int width) {
        float hue = width <= 0 ? 0f : Math.max(0f, Math.min(359f, 360f * x / width));
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }
}
