package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error on the form's second input layout (the notes field) whenever its text is
 * edited, as ErrorResetWatcher does for the first.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final MarginSettingsAdapter form;

    public ErrorClearingWatcher(MarginSettingsAdapter form) {
        this.form = form;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        form.secondLayout.setError(null);
        form.secondLayout.setErrorEnabled(false);
    }
}
