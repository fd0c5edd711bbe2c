/*
 * Clears the error on the notes layout of MarginSettingsActivity after every edit, so a validation
 * message disappears as soon as the user types again. Only afterTextChanged does anything.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.MarginSettingsActivity;

public final class ErrorClearingWatcher implements TextWatcher {
    public final MarginSettingsActivity activity;

    public ErrorClearingWatcher(MarginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MarginSettingsActivity marginSettingsActivity = this.activity;
        marginSettingsActivity.notesLayout.setError(null);
        marginSettingsActivity.notesLayout.setErrorEnabled(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
