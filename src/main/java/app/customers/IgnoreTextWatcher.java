/*
 * A no-op TextWatcher: every callback is empty, so the name input it is attached to in
 * EditCustomerClickListener2 behaves as it would without it.
 */
package app.customers;

import android.text.Editable;
import android.text.TextWatcher;

public final class IgnoreTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
