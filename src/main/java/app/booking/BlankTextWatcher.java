/*
 * TextWatcher whose three callbacks are all empty, so attaching it reacts to no text change at
 * all.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

public final class BlankTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable s) {}
}
