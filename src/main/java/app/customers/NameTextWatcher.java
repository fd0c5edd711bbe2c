/*
 * A text watcher whose three callbacks are empty, so attaching it to the name input reacts to no
 * edit. The input's text is read only when the form is submitted.
 */
package app.customers;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameTextWatcher
implements TextWatcher {
    public NameTextWatcher() {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
