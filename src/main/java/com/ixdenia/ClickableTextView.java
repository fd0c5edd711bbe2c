/*
 * Text view that marks itself selected while a finger is down, but only when a click listener is
 * set. Every constructor registers the view as its own touch listener.
 */
package com.ixdenia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ClickableTextView extends AppCompatTextView implements View.OnTouchListener {
    public ClickableTextView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Without a click listener, touches leave the selected state alone. DOWN sets it, and UP
        // or CANCEL clears it.
        if (hasOnClickListeners()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    setSelected(true);
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setSelected(false);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
