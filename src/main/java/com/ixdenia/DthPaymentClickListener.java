/*
 * Click handler for one set-top box row. It passes boxName, boxPrice and boxId of the item at the
 * stored position to the adapter listener's submitOrder, with an empty string as the last
 * argument.
 */
package com.ixdenia;

import android.view.View;

public final class DthPaymentClickListener implements View.OnClickListener {

    public final DthConnectionsActivity.SetUpBoxAdapter adapter;

    /**
     * Captured when the listener is built; the item is looked up at this index only at click time.
     */
    public final int position;

    public DthPaymentClickListener(DthConnectionsActivity.SetUpBoxAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        DthConnectionsActivity.SetUpBoxAdapter adapter = this.adapter;
        int position = this.position;
        adapter.listener.submitOrder(adapter.items.get(position).boxName, this.adapter.items.get(this.position).boxPrice, this.adapter.items.get(this.position).boxId, "");
    }
}
