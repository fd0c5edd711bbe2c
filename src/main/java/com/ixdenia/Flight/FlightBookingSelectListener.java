/*
 * Handles a tap on a row of FlightBookingActivity.SourceCityAdapter: it makes allItems the
 * filtered list again and hands the row's strings to the adapter's callback.
 */
package com.ixdenia.Flight;

import android.view.View;

import com.ixdenia.Flight.Model.StringQuad;

public final class FlightBookingSelectListener implements View.OnClickListener {

    public final FlightBookingActivity.SourceCityAdapter holder;
    public final StringQuad item;

    public FlightBookingSelectListener(FlightBookingActivity.SourceCityAdapter holder, StringQuad item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.filteredItems = holder.allItems;
        // The callback receives the fields reordered as second, third, first, fourth.
        holder.callback.onResult(item.second, item.third, item.first, item.fourth);
    }
}
