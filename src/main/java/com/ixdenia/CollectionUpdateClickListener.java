/*
 * Handles a click on one member row: when built with an adapter, it points the adapter's displayed
 * list back at its full list and passes the row's member name, id, mobile and balance to the
 * adapter's SubmitCallback.
 */
package com.ixdenia;

import android.view.View;

import app.api.SubmitCallback;
import com.ixdenia.items.BankItem;

public final class CollectionUpdateClickListener implements View.OnClickListener {

    public final CollectionUpdate.MemberAdapter adapter;

    public final BankItem item;

    public CollectionUpdateClickListener() {
        this.adapter = null;
        this.item = null;
    }

    public CollectionUpdateClickListener(CollectionUpdate.MemberAdapter adapter, BankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The no-argument constructor leaves both fields null, so that listener ignores clicks; a
        // non-null adapter needs a non-null item, whose fields are read without a check.
        if (this.adapter == null) {
            return;
        }
        CollectionUpdate.MemberAdapter adapter = this.adapter;
        adapter.displayedItems = adapter.allItems;
        SubmitCallback callback = adapter.callback;
        BankItem item = this.item;
        String name = item.memberName;
        String id = item.memberId;
        String mobile = item.memberMobile;
        String balance = item.memberBalance;
        callback.sendRequest(name, id, mobile, balance, "");
    }
}
