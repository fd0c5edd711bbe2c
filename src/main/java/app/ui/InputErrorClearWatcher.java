/*
 * Clears the error on one TextInputLayout of the sign-in fragment once its text is edited. index
 * picks that layout from fragment.inputLayouts, so it must be a valid position there.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.fragment.SignInfragment;

public final class InputErrorClearWatcher implements TextWatcher {
    public final SignInfragment fragment;
    public final int index;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public InputErrorClearWatcher(SignInfragment signInfragment, int i) {
        this.fragment = signInfragment;
        this.index = i;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.inputLayouts.get(this.index).setError(null);
    }
}
