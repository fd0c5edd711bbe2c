/*
 * Click handler for FlightFilter's round-trip multiple-stops card; its onClick takes no action.
 */
package com.ixdenia.Flight;

import android.view.View;

public final class RoundTripMultipleStopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
