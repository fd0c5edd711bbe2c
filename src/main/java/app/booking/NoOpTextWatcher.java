/*
 * Gives all three TextWatcher callbacks empty bodies, so a field it is attached to can be edited
 * with no extra effect on text or state.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

/** Text watcher that ignores all changes. */
public final class NoOpTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {}
}
