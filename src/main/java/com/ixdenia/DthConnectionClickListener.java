/*
 * Click handler for one row of a package list. It reads the item at the stored position from the
 * adapter's items and passes its name, packCode, mrp and description to the adapter listener's
 * submitOrder.
 */
package com.ixdenia;

import android.view.View;

public final class DthConnectionClickListener implements View.OnClickListener {

    public final DthConnectionsActivity.PackageAdapter adapter;

    /**
     * Captured when the listener is built; the item is looked up at this index only when the click
     * happens.
     */
    public final int position;

    public DthConnectionClickListener(DthConnectionsActivity.PackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        DthConnectionsActivity.PackageAdapter adapter = this.adapter;
        int position = this.position;
        adapter.listener.submitOrder(adapter.items.get(position).name, this.adapter.items.get(this.position).packCode, this.adapter.items.get(this.position).mrp, this.adapter.items.get(this.position).description);
    }
}
