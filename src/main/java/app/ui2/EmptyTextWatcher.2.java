package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with all three callbacks empty. Attaching it changes nothing about the text or the
 * views.
 */
public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
