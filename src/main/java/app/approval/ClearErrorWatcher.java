/*
 * Clears the error shown on a TextInputLayout as soon as the text it watches changes, so a
 * validation message goes away once the user starts editing.
 */
package app.approval;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ClearErrorWatcher(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every edit, deletions included, and passing null removes the error message.
        this.layout.setError(null);
    }
}
