/*
 * Reacts to an airline row's check box. It reads the airline name at a position fixed when the
 * listener was built, indexed into holder.filter.allItems, and records the new checked state on
 * that item. It then tells holder.travelListener: through onError when checked and onMessage when
 * unchecked.
 */
package com.ixdenia.Flight;

import android.widget.CompoundButton;

public final class FlightFilterAirlineCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FlightFilter.AirlineAdapter holder;
    public final int position;

    public FlightFilterAirlineCheckListener(FlightFilter.AirlineAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The status is set before the listener is called, so the listener sees the updated item.
        if (isChecked) {
            String airlineName = holder.filter.allItems
                    .get(position).getAirlineName();
            holder.filter.allItems
                    .get(position).setStatus(true);
            holder.travelListener.onError(airlineName);
        } else {
            String airlineName = holder.filter.allItems
                    .get(position).getAirlineName();
            holder.filter.allItems
                    .get(position).setStatus(false);
            holder.travelListener.onMessage(airlineName);
        }
    }
}
