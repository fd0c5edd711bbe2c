/*
 * TextWatcher that removes the error shown on its TextInputLayout as soon as the user edits the
 * text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Clears error state from specific text field */
public final class ClearErrorTextWatcher3 implements TextWatcher {

    public final TextInputLayout layout;

    public ClearErrorTextWatcher3(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Fires on every change, so the error clears on the first keystroke; passing null removes
        // the error text.
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) { }
}
