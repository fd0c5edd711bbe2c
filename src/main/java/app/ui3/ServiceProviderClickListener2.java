/*
 * Handles a tap on a provider item in GamesAdapter by redrawing all of the adapter's rows and,
 * when a callback is set, passing the tapped item to it as a ServiceProviderSelectListener.
 */
package app.ui3;

import android.view.View;

import app.listeners.ServiceProviderSelectListener;
import com.ixdenia.items.SericeProviderItem;

import java.io.IOException;

public final class ServiceProviderClickListener2 implements View.OnClickListener {
    public final GamesAdapter adapter;
    public final GamesAdapter.ProviderViewHolder holder;
    public final SericeProviderItem item;

    public ServiceProviderClickListener2(GamesAdapter adapter, GamesAdapter.ProviderViewHolder holder, int position, SericeProviderItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.getAdapterPosition();
        // notifyDataSetChanged rebinds every row, not only the tapped one.
        adapter.notifyDataSetChanged();
        // With no callback the tap only redraws. A callback of another type throws
        // ClassCastException, and an IOException from it is printed and not passed on.
        if(adapter.callback!=null) {
            try {
                ((ServiceProviderSelectListener) adapter.callback).applyServiceProvider(item);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
