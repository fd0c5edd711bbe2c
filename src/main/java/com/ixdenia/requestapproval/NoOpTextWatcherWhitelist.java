/*
 * Implements every TextWatcher callback with an empty body, so no text change in the field it
 * watches causes any action.
 */
package com.ixdenia.requestapproval;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcherWhitelist implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
