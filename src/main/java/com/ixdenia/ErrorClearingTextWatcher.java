/*
 * Clears the error on a TextInputLayout whenever the text in its field changes. A validation
 * message therefore disappears as soon as the user starts correcting the input; the other two
 * watcher hooks do nothing.
 */
package com.ixdenia;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public ErrorClearingTextWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        layout.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
