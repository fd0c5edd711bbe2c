/*
 * A second TextWatcher with empty before, during and after change callbacks, so attaching it
 * changes no behaviour.
 */
package app.customers;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher2 implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
    @Override
    public final void afterTextChanged(Editable arg0) {}
}
