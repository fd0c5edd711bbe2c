/*
 * Runs each new search text through a fresh BoardingPointFilter of the filter activity's
 * boardingAdapter, and only onTextChanged acts. boardingAdapter is read on every keystroke and
 * must be set by then, or creating the inner filter throws.
 */
package com.ixdenia.courier;

import android.text.Editable;
import android.text.TextWatcher;

public final class OperatorSearchWatcher implements TextWatcher {
    public final CourierFilterActivity activity;

    // Constructor
    public OperatorSearchWatcher(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.boardingAdapter.new BoardingPointFilter().filter(s.toString());
    }
}
