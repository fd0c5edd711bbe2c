/*
 * Text watcher that clears and disables the error on the form's firstLayout after every edit, so
 * any error shown there goes away as soon as the text changes. The two earlier callbacks are
 * deliberately empty.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class ErrorResetWatcher implements TextWatcher {
    public final MarginSettingsAdapter form;

    public ErrorResetWatcher(MarginSettingsAdapter form) {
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
        form.firstLayout.setError(null);
        form.firstLayout.setErrorEnabled(false);
    }
}
