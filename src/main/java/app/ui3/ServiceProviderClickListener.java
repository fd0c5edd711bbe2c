/*
 * On a tap, redraws the whole provider list and then passes the bind-time position and provider to
 * the adapter's listener, if one is set.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.items.SericeProviderItem;

import java.io.IOException;

public final class ServiceProviderClickListener implements View.OnClickListener {
    public final SericeProviderItem provider;
    public final ProviderListAdapter.SpinViewHolder holder;
    public final int position;
    public final ProviderListAdapter adapter;

    public ServiceProviderClickListener(ProviderListAdapter adapter, ProviderListAdapter.SpinViewHolder holder, int position, SericeProviderItem provider) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.provider = provider;
    }

    @Override
    public final void onClick(View v) {
        holder.getAbsoluteAdapterPosition();
        // The redraw happens whether or not a listener is set, and before the listener runs.
        adapter.notifyDataSetChanged();

        if (adapter.listener != null) {
            try {
                adapter.listener.onProviderSelected(position, provider);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
