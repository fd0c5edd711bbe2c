/*
 * A text watcher that removes the error shown on one TextInputLayout whenever the watched text
 * changes.
 */
package com.ixdenia.requestapproval;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ClearErrorWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Setting the error to null clears it, so a validation message disappears with the first
        // edit made after it was shown.
        layout.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
