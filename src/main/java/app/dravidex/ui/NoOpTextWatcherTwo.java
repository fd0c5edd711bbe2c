/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field reacts to no text
 * change before, during or after an edit.
 */
package app.dravidex.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcherTwo implements TextWatcher {
    public NoOpTextWatcherTwo() {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
