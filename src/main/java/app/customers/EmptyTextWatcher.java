/*
 * TextWatcher whose three callbacks all do nothing, for places that need a watcher but no reaction
 * to edits.
 */
package app.customers;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

    @Override
    public final void afterTextChanged(Editable arg0) {}
}
