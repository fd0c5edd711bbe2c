/*
 * Handles a click on one city row by restoring the adapter's full list and passing the row's code,
 * type and value to the submit callback, with the last two arguments empty.
 */
package com.ixdenia.requestapproval;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class WhitelistItemClickListener implements View.OnClickListener
{
    public final WhitelistApprovalActivity.CityAdapter adapter;
    public final BankItem item;
    
    public WhitelistItemClickListener(final WhitelistApprovalActivity.CityAdapter adapter, final BankItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        this.adapter.visibleItems = this.adapter.allItems;
        this.adapter.submitCallback.sendRequest(this.item.code, this.item.type, this.item.value, "", "");
    }
}
