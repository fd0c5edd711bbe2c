package com.ixdenia.Bus;

import android.text.Editable;
import android.text.TextWatcher;

public final class BusSecondFilterTextWatcher implements TextWatcher {
    public final BusFilterActivityNew activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public BusSecondFilterTextWatcher(BusFilterActivityNew busFilterActivityNew) {
        this.activity = busFilterActivityNew;
    }

    /**
     * Every keystroke builds a fresh filter on the operator adapter, matching against the entire
     * current text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.operatorAdapter.new OperatorFilter().filter(charSequence.toString());
    }
}
