/*
 * Clears the error on the adapter's name field layout as soon as the text changes after an edit,
 * so an error shown for the name goes away once the user types; the other two watcher callbacks do
 * nothing.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearErrorWatcher implements TextWatcher {
    public final MarginSettingsAdapter2 owner;

    @Override
    public final void afterTextChanged(Editable s) {
        this.owner.nameLayout.setError((CharSequence) null);
        this.owner.nameLayout.setErrorEnabled(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public ClearErrorWatcher(MarginSettingsAdapter2 owner) {
        this.owner = owner;
    }
}
