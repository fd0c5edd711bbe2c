/*
 * Runs each new search text through a fresh OperatorFilter of the filter activity's
 * operatorAdapter, and only onTextChanged acts. operatorAdapter is read on every keystroke and
 * must be set by then, or creating the inner filter throws.
 */
package com.ixdenia.courier;

import android.text.Editable;
import android.text.TextWatcher;

public final class ViaSearchWatcher implements TextWatcher {
    public final CourierFilterActivity activity;

    // Constructor
    public ViaSearchWatcher(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.operatorAdapter.new OperatorFilter().filter(s.toString());
    }
}
