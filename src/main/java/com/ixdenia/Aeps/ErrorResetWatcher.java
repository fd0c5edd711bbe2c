/*
 * Clears the error on the given TextInputLayout whenever its text changes, so a validation message
 * goes away once the user edits the field.
 */
package com.ixdenia.Aeps;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorResetWatcher implements TextWatcher {

    public final TextInputLayout errorLayout;

    public ErrorResetWatcher(TextInputLayout errorLayout) {
        this.errorLayout = errorLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged acts; the before and after hooks are left empty.
        errorLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
