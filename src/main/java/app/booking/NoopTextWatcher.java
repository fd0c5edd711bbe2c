/*
 * TextWatcher with empty before, during and after callbacks; registering it has no effect on the
 * edited text.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoopTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable s) {}
}
