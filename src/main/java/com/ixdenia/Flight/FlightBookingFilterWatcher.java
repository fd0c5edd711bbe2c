package com.ixdenia.Flight;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-filters the source city list on every text change, creating a new CityFilter each time and
 * passing the whole current text.
 */
public final class FlightBookingFilterWatcher implements TextWatcher {

    public final FlightBookingActivity activity;

    public FlightBookingFilterWatcher(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.sourceAdapter.getFilter().filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
