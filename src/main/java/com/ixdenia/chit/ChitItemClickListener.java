/*
 * Forwards a card click to the adapter's OnItemClickListener with the row position captured at
 * bind time. The listener is read at click time, so one set after binding still receives clicks.
 */
package com.ixdenia.chit;

import android.view.View;

import java.util.HashMap;

public final class ChitItemClickListener implements View.OnClickListener {
    public final ChitGroupAdapter adapter;
    public final int position;

    public ChitItemClickListener(ChitGroupAdapter adapter, HashMap item, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        ChitGroupAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
