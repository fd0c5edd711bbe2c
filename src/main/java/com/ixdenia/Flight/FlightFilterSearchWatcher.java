package com.ixdenia.Flight;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-filters the airline list of FlightFilter on every text change, creating a new AirlineFilter
 * each time with the whole current text.
 */
public final class FlightFilterSearchWatcher implements TextWatcher {

    public final FlightFilter filter;

    public FlightFilterSearchWatcher(FlightFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        filter.adapter.new AirlineFilter().filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
