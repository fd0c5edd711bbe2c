/*
 * Click handler for one area row. It resets the adapter's filtered rows to the full list, then
 * passes the row's area code, area name and pincode, plus two empty strings, to the adapter's
 * callback.
 */
package com.ixdenia.availablepincodes;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class PinCodeItemSelectListener implements View.OnClickListener {
    public final AvaialablePinCodesActivity.AreaAdapter holder;
    public final BankItem item;

    public PinCodeItemSelectListener(AvaialablePinCodesActivity.AreaAdapter areaAdapter, BankItem bankItem) {
        this.holder = areaAdapter;
        this.item = bankItem;
    }

    @Override
    public final void onClick(View view) {
        this.holder.filteredItems = this.holder.allItems;
        this.holder.holderClickCallback.sendRequest(this.item.areaCode, this.item.areaName, this.item.pincode, "", "");
    }
}
