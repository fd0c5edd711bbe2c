/*
 * When a source city row is tapped, clears any filtering by pointing filteredCities back at
 * cities, then sends that city's hotelCode, hotelId and two empty strings to the select listener.
 */
package com.ixdenia.Bus;

import android.view.View;

import app.model.HotelDetails;

public final class BusHomeSecondItemClickListener implements View.OnClickListener {
    public final BusHomeActivity.SourceCityAdapter adapter;
    public final HotelDetails item;

    public BusHomeSecondItemClickListener(BusHomeActivity.SourceCityAdapter adapter, HotelDetails item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.filteredCities = adapter.cities;
        adapter.selectListener.onResult(item.hotelCode, item.hotelId,"","");
    }
}
