/*
 * Implements every TextWatcher callback as a no-op, so attaching it has no effect on text edits.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher4 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
