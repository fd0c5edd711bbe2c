/*
 * Handles a click on a provider row. It tells the adapter's selection callback, moves the
 * highlighted row, and asks providerListener to submit a transfer with that provider's opCode,
 * name, accountPlaceholder and image.
 */
package app.ui3;

import android.view.View;

import java.io.IOException;

public final class ItemClickListener3 implements View.OnClickListener {
    public final ProviderAdapter.ProviderViewHolder viewHolder;
    public final int position;
    public final ProviderAdapter adapter;

    public ItemClickListener3(ProviderAdapter adapter, int position, ProviderAdapter.ProviderViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ProviderAdapter adapter = this.adapter;
        int position = this.position;
        ProviderAdapter.ItemSelectionCallback itemSelectionCallback = adapter.listener;

        if (itemSelectionCallback != null) {
            try {
                itemSelectionCallback.onItemSelected(position);
                // The callback gets the position captured at bind time, while the highlight uses
                // the holder's current absolute position; notifyDataSetChanged then redraws every
                // row.
                adapter.selectedPosition = this.viewHolder.getAbsoluteAdapterPosition();
                adapter.notifyDataSetChanged();
            } catch (IOException e) {
                // An IOException from the callback ends the click before submitTransfer. A null
                // listener skips the selection step but still submits.
                e.printStackTrace();
                return;
            }

        }
        String id = adapter.providers.get(position).id;
        String name = adapter.providers.get(position).name;
        String code = adapter.providers.get(position).code;
        String type = adapter.providers.get(position).type;
        String logo = adapter.providers.get(position).logo;
        String status = adapter.providers.get(position).status;
        adapter.providerListener.submitTransfer(adapter.providers.get(position).opCode, name, adapter.providers.get(position).accountPlaceholder, adapter.providers.get(position).image);
    }
}
