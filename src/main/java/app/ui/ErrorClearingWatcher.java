/*
 * Clears an error message once the user edits a field. With a SignInfragment, the TextInputLayout
 * at index in the fragment's inputLayouts is cleared after each change; with no fragment,
 * KycFragment.aadhaarInput is cleared on each change instead.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.fragment.SignInfragment;

public final class ErrorClearingWatcher implements TextWatcher {

    public final SignInfragment fragment;
    public final int index;

    public ErrorClearingWatcher() {
        this.fragment = null;
        // The index -1 is never read, because afterTextChanged returns early when fragment is
        // null.
        this.index = -1;
    }

    public ErrorClearingWatcher(SignInfragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a sign-in fragment this is the KycFragment.aadhaarInput watcher: a shown error
        // disappears once the user starts typing.
        if (this.fragment == null) {
            KycFragment.aadhaarInput.setError(null);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.fragment == null) {
            return;
        }
        // index must be a valid position in inputLayouts, or get throws.
        TextInputLayout input = this.fragment.inputLayouts.get(this.index);
        input.setError(null);
    }
}
