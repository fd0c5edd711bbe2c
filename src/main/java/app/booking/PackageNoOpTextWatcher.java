/*
 * Every TextWatcher callback is left empty, so attaching this watcher to a field changes nothing
 * when its text is edited.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

/** Text watcher that ignores all changes. */
public final class PackageNoOpTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {}
}
