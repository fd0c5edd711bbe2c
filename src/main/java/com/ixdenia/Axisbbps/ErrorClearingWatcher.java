/*
 * Only onTextChanged acts: it clears the layout's error on every edit, including edits made from
 * code. The other two callbacks are empty.
 */
package com.ixdenia.Axisbbps;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextWatcher that clears the error on a TextInputLayout when the user types.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ErrorClearingWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing null removes any shown error text, and it is harmless when no error is set.
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
