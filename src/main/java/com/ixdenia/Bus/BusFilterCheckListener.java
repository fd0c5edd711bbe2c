/*
 * Reacts to an operator checkbox at a fixed list position. It sets that operator's active flag to
 * the checked state and reports the operator's totalPrice through the adapter's selection
 * callback, using onError when checked and onMessage when unchecked.
 */
package com.ixdenia.Bus;

import android.widget.CompoundButton;

import app.api.MessageCallback;

public final class BusFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BusFilterActivityNew.OperatorListAdapter adapter;
    public final int position;

    public BusFilterCheckListener(BusFilterActivityNew.OperatorListAdapter parentAdapter, int itemPos) {
        this.adapter = parentAdapter;
        this.position = itemPos;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int pos = this.position;
        BusFilterActivityNew.OperatorListAdapter adapter2 = this.adapter;
        if (checked) {
            MessageCallback callback = adapter2.selectionCallback;
            BusFilterActivityNew activity = adapter2.activity;
            String totalPrice = activity.operators.get(pos).totalPrice;
            // The flag is written before the callback fires, so anything the callback reads
            // already has the new state.
            activity.operators.get(pos).active = true;
            callback.onError(totalPrice);
            return;
        }
        MessageCallback callback2 = adapter2.selectionCallback;
        BusFilterActivityNew activity2 = adapter2.activity;
        String totalPrice2 = activity2.operators.get(pos).totalPrice;
        activity2.operators.get(pos).active = false;
        callback2.onMessage(totalPrice2);
    }
}
