/*
 * Text watcher that removes a TextInputLayout's error message as soon as its text changes.
 */
package com.ixdenia.Aeps;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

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
        // Runs on every edit, deletions included, so any typing clears an error shown earlier.
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
