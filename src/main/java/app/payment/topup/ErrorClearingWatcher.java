/*
 * Clears the error on the given TextInputLayout whenever the watched text changes. As a result, a
 * message set by AmountSubmitListener disappears as soon as the amount is edited. The other two
 * callbacks do nothing.
 */
package app.payment.topup;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ErrorClearingWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.layout.setError(null);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
