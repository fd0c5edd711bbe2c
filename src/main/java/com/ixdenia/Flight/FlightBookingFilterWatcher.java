package com.ixdenia.Flight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

/**
 * Re-filters the source city list on every text change, reusing one CityFilter and passing the
 * whole current text.
 */
public final class FlightBookingFilterWatcher implements TextWatcher {

    public final FlightBookingActivity activity;
    private Filter filter;

    public FlightBookingFilterWatcher(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (filter == null) {
            filter = activity.sourceAdapter.getFilter();
        }
        filter.filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
