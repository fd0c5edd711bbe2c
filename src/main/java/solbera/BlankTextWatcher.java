/*
 * Implements every TextWatcher callback as an empty body, so attaching it to a text field reacts
 * to no edits at all.
 */
package solbera;

import android.text.Editable;
import android.text.TextWatcher;

public final class BlankTextWatcher implements TextWatcher
{
    public void afterTextChanged(final Editable editable) {
    }

    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
