/*
 * Click handler for the filtered flight list: on a tap it marks the tapped row as
 * FlightListAdapter2's static selection, refreshes that adapter and passes the row's current
 * position to its listener's onDelete.
 */
package app.adapter2;

import android.view.View;

import com.ixdenia.Flight.Model.FlightListItems;

public final class FilteredItemClickListener implements View.OnClickListener {
    public final FlightListAdapter2.FlightViewHolder holder;
    public final FlightListAdapter2 adapter;
    public final int position;

    public FilteredItemClickListener(FlightListAdapter2 flightListAdapter, FlightListAdapter2.FlightViewHolder flightViewHolder, int position, FlightListItems seat) {
        this.adapter = flightListAdapter;
        this.holder = flightViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Stores the highlight, rebinds every row so the old highlight clears, then reports the
        // holder's current position through onDelete.
        int current = this.holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, seen when the holder is being removed or not yet laid
        // out; such taps are ignored.
        if (current == -1) {
            return;
        }
        FlightListAdapter2.selectedPosition = current;
        this.adapter.notifyDataSetChanged();
        this.adapter.listener.onDelete(current);
    }
}
