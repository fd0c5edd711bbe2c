package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error on KycFragment.aadhaarInput as soon as its text changes.
 */
public final class ErrorClearingWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit, so a shown error disappears once the user starts typing.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        KycFragment.aadhaarInput.setError(null);
    }
}
