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
        // callback below still gets the position captured at bind time.
        FlightListAdapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.notifyDataSetChanged();
        this.adapter.listener.onRetry(this.position);
    }
}
