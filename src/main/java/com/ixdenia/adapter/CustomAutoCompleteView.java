/*
 * Auto-complete text view whose three constructors just forward to the AppCompat parent. Its one
 * change is in filtering, where the typed text is dropped before the parent sees it.
 */
package com.ixdenia.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {
    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteView(Context context) {
        super(context);
    }

    // Always filter with an empty string so every suggestion is offered
    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering("", keyCode);
    }
}
