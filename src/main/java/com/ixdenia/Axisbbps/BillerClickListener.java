/*
 * Handles a tap on a provider row: it records the row's position as the selection in two places,
 * refreshes every row, then passes that index to the adapter's provider listener if one is set.
 */
package com.ixdenia.Axisbbps;

import android.view.View;

import java.io.IOException;

public final class BillerClickListener implements View.OnClickListener {
    public final ProviderAdapter adapter;
    public final ProviderAdapter.ViewHolder holder;

    public BillerClickListener(ProviderAdapter adapter, ProviderAdapter.ViewHolder holder) { this.adapter = adapter; this.holder = holder; }

    @Override public final void onClick(View v) {
        // This returns RecyclerView.NO_POSITION (-1) if the holder is no longer bound, and that -1
        // is then stored and passed on as is.
        int pos = holder.getAbsoluteAdapterPosition();
        ProviderAdapter.selectedIndex = pos;
        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();
        if (adapter.providerSelectListener != null) {
            try {
                adapter.providerSelectListener.selectBiller(ProviderAdapter.selectedIndex);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
