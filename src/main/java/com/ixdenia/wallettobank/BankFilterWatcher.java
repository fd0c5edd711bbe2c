/*
 * Feeds each edit of a text field into the activity's branch list filter. Every change creates a
 * new BranchFilter on branchAdapter and filters by the whole current text; the before and after
 * hooks do nothing.
 */
package com.ixdenia.wallettobank;

import android.text.Editable;
import android.text.TextWatcher;

public final class BankFilterWatcher implements TextWatcher {
    public final BankDetailsActivity activity;

    public BankFilterWatcher(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            activity.branchAdapter.new BranchFilter().filter(charSequence);

    }
    @Override
    public void afterTextChanged(Editable editable) { }
}
