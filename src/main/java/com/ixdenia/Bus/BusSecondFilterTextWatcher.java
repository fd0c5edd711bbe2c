/*
 * Filters the operator list as the search text changes, handing the current text to an
 * OperatorFilter that is made on the activity's operatorAdapter the first time the text changes.
 */
package com.ixdenia.Bus;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

public final class BusSecondFilterTextWatcher implements TextWatcher {
    public final BusFilterActivityNew activity;
    private Filter filter;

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
     * Every keystroke reuses one filter on the operator adapter, matching against the entire
     * current text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Lazy creation requires operatorAdapter to be set before the first keystroke; after that,
        // the same filter instance serves every later change.
        if (this.filter == null) {
            this.filter = this.activity.operatorAdapter.new OperatorFilter();
        }
        this.filter.filter(charSequence.toString());
    }
}
