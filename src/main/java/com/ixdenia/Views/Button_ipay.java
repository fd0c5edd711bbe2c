package com.ixdenia.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.k2_2;

/**
 * Only the two-argument constructor, used when inflating from XML, runs these static side effects.
 */
public class Button_ipay extends AppCompatButton {
    public Button_ipay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // reading this field initialises the delegate class
        l0_2.a_2 sharedState = m_2.a;
        // sets a static flag in appcompat's widget package
        k2_2.c = true;
    }

    public Button_ipay(Context context) {
        // No font or static setup here, unlike the XML constructor.
        super(context);
    }

    public Button_ipay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
