/*
 * Clears the error on one TextInputLayout of UpiPaymentFragment each time its text changes.
 * position picks the layout from the fragment's inputLayouts list, so it must match the field this
 * watcher was added to. Only afterTextChanged acts, and it clears the error after every edit, even
 * when no error is set.
 */
package app.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears field-level error when user starts typing.
 */
public final class FieldErrorWatcher implements TextWatcher {
    public final UpiPaymentFragment fragment;
    public final int position;

    public FieldErrorWatcher(UpiPaymentFragment f, int pos) {
        this.fragment = f;
        this.position = pos;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.inputLayouts.get(this.position).setError((CharSequence) null);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
