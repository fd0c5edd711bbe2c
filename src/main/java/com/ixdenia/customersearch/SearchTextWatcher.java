/*
 * Refilters the CustomerSearch branch adapter on every text change, building a new
 * BranchAdapterFilter each time and passing it the current text; the before and after hooks do
 * nothing.
 */
package com.ixdenia.customersearch;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        search.branchAdapter.new BranchAdapterFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public final CustomerSearch search;

    public SearchTextWatcher(CustomerSearch search) {
        this.search = search;
    }
}
