/*
 * Click handler for one pincode row. It resets the adapter's filtered rows to the full list, then
 * sends the item's code and name, with three empty strings, through the adapter's callback.
 */
package com.ixdenia.availablepincodes;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class PinCodeSelectListener implements View.OnClickListener {
    public final AvaialablePinCodesActivity.PinCodeAdapter holder;
    public final BankItem item;

    public PinCodeSelectListener(AvaialablePinCodesActivity.PinCodeAdapter pinCodeAdapter, BankItem bankItem) {
        this.holder = pinCodeAdapter;
        this.item = bankItem;
    }

    @Override
    public final void onClick(View view) {
        this.holder.filteredItems = this.holder.allItems;
        this.holder.holderClickCallback.sendRequest(this.item.code, this.item.name, "", "", "");
    }
}
