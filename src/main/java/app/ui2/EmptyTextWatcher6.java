/*
 * A TextWatcher whose three callbacks are all empty, so attaching it leaves the edited text and
 * any other watchers unaffected.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher6 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
