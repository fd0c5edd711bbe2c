package com.ixdenia.model;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SubAccountAdapter.SubAccountViewHolder holder;
    public final CustomerRecord item;

    public ItemClickListener(SubAccountAdapter.SubAccountViewHolder holder, CustomerRecord item) {
        this.holder = holder;
        this.item = item;
    }

    @Override public final void onClick(View v) {
        // Sends the row's action (the icon's caction) and name to the adapter's handler, with empty strings for the last
        // three arguments.
        holder.adapter.clickHandler.sendRequest(item.action, item.name,"", "", "");
    }
}
