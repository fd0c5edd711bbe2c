package app.adapter2;

import android.view.View;

/**
 * Highlights the tapped flight row and reports it to the listing adapter's listener.
 */
public final class FlightItemClickListener implements View.OnClickListener {
    public final FlightListAdapter.FlightViewHolder holder;
    public final FlightListAdapter adapter;
    public final int position;

    public FlightItemClickListener(FlightListAdapter flightListAdapter, FlightListAdapter.FlightViewHolder flightViewHolder, int position) {
        this.adapter = flightListAdapter;
        this.holder = flightViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition is the holder's current position and is -1 when it has none. The
        // highlight and the callback below both use that current position.
        int current = this.holder.getAdapterPosition();
        if (current == -1) {
            return;
        }
        FlightListAdapter.selectedPosition = current;
        this.adapter.notifyDataSetChanged();
        this.adapter.listener.onRetry(current);
    }
}
