/*
 * A second TextWatcher with all three methods empty; attaching it gives typing no effect.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcherB implements TextWatcher {
    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
