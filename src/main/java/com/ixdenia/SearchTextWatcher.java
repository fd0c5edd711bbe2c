/*
 * Filters the AEPS activity's bank list as the user types. Each text change runs a new ItemFilter
 * from bankAdapter with the current text; the before and after hooks do nothing.
 */
package com.ixdenia;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher
        implements TextWatcher {

    public final AEPSActivity activity;

    public SearchTextWatcher(AEPSActivity activity) { this.activity = activity; }

    public final void afterTextChanged(Editable editable) { }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.bankAdapter.new ItemFilter().filter(charSequence);
    }
}
