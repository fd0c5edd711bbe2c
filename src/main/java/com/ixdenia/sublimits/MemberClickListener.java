/*
 * Handles a tap on one row of the member search list. It resets the adapter's shown list to the
 * full list. It then passes the row's userId, name, available limit and parent to the adapter's
 * SubmitCallback, which in SubLimitTransferActivity is a MemberSelectListener.
 */
package com.ixdenia.sublimits;

import android.view.View;

import app.api.SubmitCallback;

import com.ixdenia.items.BankItem;

import java.util.ArrayList;

public final class MemberClickListener implements View.OnClickListener
{
    public final SubLimitTransferActivity.MemberAdapter adapter;
    public final BankItem item;



    /**
     * Each listener is bound to one BankItem when its row is bound, so a tap reports that member
     * even after the list is refiltered.
     */
    public MemberClickListener(final SubLimitTransferActivity.MemberAdapter adapter, final BankItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final SubLimitTransferActivity.MemberAdapter memberAdapter = this.adapter;
        // Restore the unfiltered list before reporting the choice
        final ArrayList<BankItem> allItems = memberAdapter.items;
        memberAdapter.filteredItems = allItems;
        final SubmitCallback selectListener = memberAdapter.selectListener;
        final String userId = this.item.userId;
        final BankItem item2 = this.item;
        // The order of the arguments matters: the receiver reads them as member id, display name,
        // limit text and parent, and the empty fifth argument is unused there.
        selectListener.sendRequest(userId, item2.name, item2.availableLimit, item2.parent, "");
    }
}
