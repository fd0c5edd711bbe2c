/*
 * Handles a click on one state row by dropping any search filter on the adapter and passing the
 * row's id and name to the adapter's submit callback, with the three remaining arguments empty.
 */
package com.ixdenia.requestapproval;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class RequestAdapterClickListener implements View.OnClickListener
{
    public final BankItem item;
    public final RequestApprovalActivity.StateListAdapter adapter;
    
    public RequestAdapterClickListener(final RequestApprovalActivity.StateListAdapter adapter, final BankItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // Pointing visibleItems back at allItems shows the whole list again after a filtered
        // search.
        this.adapter.visibleItems = this.adapter.allItems;
        this.adapter.submitCallback.sendRequest(this.item.id, this.item.name, "", "", "");
    }
}
