/*
 * Handles a click on a GamesAdapter provider row. It redraws every row through
 * notifyDataSetChanged and then passes the stored SericeProviderItem to the adapter's callback,
 * cast to ServiceProviderSelectListener. An IOException from that listener is logged and not
 * rethrown.
 */
package app.ui3;

import android.view.View;

import app.listeners.ServiceProviderSelectListener;

import com.ixdenia.items.SericeProviderItem;

import java.io.IOException;

public final class ProviderClickListener2 implements View.OnClickListener {

    public final GamesAdapter adapter;
    public final GamesAdapter.ProviderViewHolder holder;

    public final SericeProviderItem SericeProviderItem;

    public ProviderClickListener2(GamesAdapter adapter, GamesAdapter.ProviderViewHolder holder, int numberOfColumns, SericeProviderItem SericeProviderItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.SericeProviderItem = SericeProviderItem;
    }

    @Override
    public final void onClick(View view) {
        holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        // With no callback set, a click only refreshes the list; a callback of another type throws
        // ClassCastException, which this catch does not cover.
        if (adapter.callback != null) {
            try {
                ((ServiceProviderSelectListener) adapter.callback).applyServiceProvider(this.SericeProviderItem);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
