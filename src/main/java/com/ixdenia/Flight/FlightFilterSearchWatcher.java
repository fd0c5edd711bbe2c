package com.ixdenia.Flight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

/**
 * Re-filters the airline list of FlightFilter on every text change, reusing one AirlineFilter
 * with the whole current text.
 */
public final class FlightFilterSearchWatcher implements TextWatcher {

    public final FlightFilter filter;
    private Filter airlineFilter;

    public FlightFilterSearchWatcher(FlightFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (airlineFilter == null) {
            airlineFilter = filter.adapter.new AirlineFilter();
        }
        airlineFilter.filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
