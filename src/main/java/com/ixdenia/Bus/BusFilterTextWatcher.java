package com.ixdenia.Bus;

import android.text.Editable;
import android.text.TextWatcher;

public final class BusFilterTextWatcher implements TextWatcher {
    public final BusFilterActivityNew activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public BusFilterTextWatcher(BusFilterActivityNew busFilterActivityNew) {
        this.activity = busFilterActivityNew;
    }

    /**
     * Every keystroke builds a fresh filter on the point adapter and filters by the whole current
     * text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.pointAdapter.new PointFilter().filter(charSequence.toString());
    }
}
