/*
 * Click handler for one bank row: it copies the holder's position into selectedPosition, then
 * sends the item's name, code, mode, price and quantity through the holder's submitCallback.
 */
package com.ixdenia.courier;

import android.view.View;

import app.api.SubmitCallback;

import com.ixdenia.items.BankItem;

public final class BookingClickListener implements View.OnClickListener {
    public final InternationalCourier.CourierHolder holder;
    public final BankItem item;

    // Constructor
    public BookingClickListener(InternationalCourier.CourierHolder holder, BankItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.selectedPosition = holder.position;
        SubmitCallback callback = holder.submitCallback;
        callback.sendRequest(item.name, item.code, item.mode, item.price, item.quantity);
    }
}
