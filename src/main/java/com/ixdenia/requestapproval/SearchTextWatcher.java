/*
 * Filters RequestApprovalActivity's approval list as the text changes, handing the current text to
 * a new SearchFilter of the activity's adapter.
 */
package com.ixdenia.requestapproval;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final RequestApprovalActivity activity;

    public SearchTextWatcher(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is read from the activity on every change, so filtering uses whichever
        // adapter the activity holds at that moment.
        RequestApprovalActivity.ApprovalAdapter adapter = activity.adapter;
        adapter.new SearchFilter().filter(s);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
