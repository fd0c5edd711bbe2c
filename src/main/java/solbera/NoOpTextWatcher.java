/*
 * Gives every TextWatcher callback an empty body, so it can be registered wherever a watcher is
 * required without reacting to any text change.
 */
package solbera;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcher implements TextWatcher
{
    public void afterTextChanged(final Editable editable) {
    }
    
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
