/*
 * Text watcher that clears the error on one sign-in input layout whenever that field's text
 * changes, so a validation message goes away once the user edits it.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.SignInTransparent;

public final class ClearErrorTextWatcher implements TextWatcher {

    public final SignInTransparent activity;
    /**
     * Position in the activity's inputLayouts list of the layout to clear; it must be a valid
     * index into that list.
     */
    public final int index;

    public ClearErrorTextWatcher(SignInTransparent activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.inputLayouts.get(index).setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
