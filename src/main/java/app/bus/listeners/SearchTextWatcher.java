/*
 * Calls loadCities on BusHomeActivity each time an edit leaves the field exactly four characters
 * long. For example, typing "Pune" fires once, "Punes" does not, and deleting back to "Pune" fires
 * again.
 */
package app.bus.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.Bus.BusHomeActivity;

public final class SearchTextWatcher implements TextWatcher
{
    public final BusHomeActivity activity;

    public SearchTextWatcher(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 4) {
            this.activity.loadCities();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
