/*
 * Refilters the activity's document list on every change to the search text. Only onTextChanged
 * acts, because the before and after hooks are empty.
 */
package com.ixdenia.requestapproval;

import android.text.Editable;
import android.text.TextWatcher;

public final class RequestSearchWatcher implements TextWatcher
{
    public final RequestApprovalActivity activity;
    
    public RequestSearchWatcher(final RequestApprovalActivity activity) {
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
        // A new ItemFilter is created for each change and is given the whole current text, not
        // just the edited range.
        this.activity.documentAdapter.new ItemFilter().filter(charSequence);
    }
}
