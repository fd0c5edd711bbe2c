package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for com.goodiebag:pinview's Pinview (not served): one numeric field of pinLength (4)
 * digits instead of a box a digit. When the last digit is entered the listener's a() runs
 * (onDataEntered). Obfuscated: b(show) = showCursor, c() = clearValue.
 */
public class Pinview extends EditText {

    public int pinLength = 4;
    public boolean mForceKeyboard;
    public boolean keyboardEnabled = true;
    public PinViewEventListener listener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pinLength && listener != null) {
                    listener.a();
                }
            }
        });
    }

    public String getValue() {
        return getText().toString();
    }

    public void setValue(String value) {
        setText(value);
    }

    public void setMForceKeyboard(boolean forceKeyboard) {
        this.mForceKeyboard = forceKeyboard;
    }

    public void setKeyboardEnabled(boolean enabled) {
        this.keyboardEnabled = enabled;
        setShowSoftInputOnFocus(enabled);
    }

    public void b(boolean show) {
        setCursorVisible(show);
    }

    public void c() {
        setText("");
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** onDataEntered: every digit has been entered. */
    public interface PinViewEventListener {
        void a();
    }

    /** The same listener under its obfuscated name. */
    public interface a_2 extends PinViewEventListener {
    }
}
