/*
 * TextWatcher that clears the error on its TextInputLayout whenever the watched text changes; the
 * before and after hooks are empty.
 */
package com.ixdenia;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorWatcherD implements TextWatcher {
    private final TextInputLayout layout;

    public ClearErrorWatcherD(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null error removes the message from the layout.
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
