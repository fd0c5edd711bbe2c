/*
 * Refilters the whitelist screen's state list on each change to its search text. The before and
 * after hooks are left empty.
 */
package com.ixdenia.requestapproval;

import android.text.Editable;
import android.text.TextWatcher;

public final class WhitelistFilterWatcher implements TextWatcher
{
    public final WhitelistApprovalActivity activity;
    
    public WhitelistFilterWatcher(final WhitelistApprovalActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Each keystroke builds a fresh ItemFilter on stateAdapter and filters with the full
        // current text.
        this.activity.stateAdapter.new ItemFilter().filter(charSequence);
    }
}
