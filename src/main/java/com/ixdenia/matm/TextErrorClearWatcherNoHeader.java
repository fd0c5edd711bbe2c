/*
 * Clears the error on a text input layout as soon as its text changes, so an old error goes away
 * while typing. It is attached by the referral sheet without a header; the before and after
 * callbacks do nothing.
 */
package com.ixdenia.matm;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class TextErrorClearWatcherNoHeader implements TextWatcher {
    public final TextInputLayout layout;

    public TextErrorClearWatcherNoHeader(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void afterTextChanged(Editable editable) { }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        layout.setError(null);
    }
}
