/*
 * Click handler for a provider row. It asks the ProviderListAdapter to rebind all rows, then
 * reports the position and SericeProviderItem captured at construction to the adapter's listener
 * when one is set, printing any IOException that callback throws.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.items.SericeProviderItem;

import java.io.IOException;

public final class SpinClickListener implements View.OnClickListener {
    public final ProviderListAdapter adapter;
    public final int position;
    public final SericeProviderItem item;
    public final ProviderListAdapter.SpinViewHolder viewHolder;

    public SpinClickListener(ProviderListAdapter adapter, ProviderListAdapter.SpinViewHolder viewHolder, int p_position, SericeProviderItem p_item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = p_position;
        this.item = p_item;
    }

    @Override
    public void onClick(View view) {
        viewHolder.getAbsoluteAdapterPosition();

        adapter.notifyDataSetChanged();


        if (adapter.listener != null) {
            try {
                // Position and item are the values fixed when this listener was built, not looked
                // up again at click time.
                adapter.listener.onProviderSelected(position, item);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
