/*
 * Clears the error on the notes field of the variable-margin screen as soon as its text changes;
 * the before and on-change hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.VariableMargin;

public final class MarginTextWatcher implements TextWatcher {
    public final VariableMargin margin;

    public MarginTextWatcher(VariableMargin margin) {
        this.margin = margin;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after every edit, including a deletion, so any change to the text removes a shown
     * error.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        VariableMargin vm = this.margin;
        vm.notesLayout.setError(null);
        vm.notesLayout.setErrorEnabled(false);
    }
}
