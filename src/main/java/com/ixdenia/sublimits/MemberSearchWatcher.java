/*
 * Refilters the member search popup's list as the user types into its search field.
 */
package com.ixdenia.sublimits;

import android.text.Editable;
import android.text.TextWatcher;

public final class MemberSearchWatcher implements TextWatcher{
    public final SubLimitTransferActivity activity;

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        SubLimitTransferActivity.MemberAdapter adapter = activity.memberAdapter;

        // Filter.filter runs the matching off the UI thread and publishes on it. A fresh
        // MemberFilter is made per keystroke, reading activity.memberAdapter, which the
        // member-field click handler assigns before it attaches this watcher.
        adapter.new MemberFilter().filter(charSequence);

    }
    public MemberSearchWatcher(final SubLimitTransferActivity activity) {
        this.activity = activity;
    }
}
