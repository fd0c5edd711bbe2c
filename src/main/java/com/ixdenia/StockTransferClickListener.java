/*
 * On a member row click, resets the adapter's displayedItems to allItems. It then passes the
 * member's name, id, mobile and balance, plus an empty string, to the adapter callback's
 * sendRequest.
 */
package com.ixdenia;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class StockTransferClickListener implements View.OnClickListener { public final Stocktransfer.MemberAdapter holder;

    public StockTransferClickListener(Stocktransfer.MemberAdapter holder, BankItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Row data captured when the listener is built; it is read only on click.
     */
    public final BankItem item;

    public final void onClick(View view) {
        Stocktransfer.MemberAdapter holder = this.holder;
        holder.displayedItems = holder.allItems;
        holder.callback.sendRequest(this.item.memberName, this.item.memberId, this.item.memberMobile, this.item.memberBalance, "");
    }
}
