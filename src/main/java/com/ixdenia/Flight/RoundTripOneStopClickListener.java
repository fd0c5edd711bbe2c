/*
 * Click handler for FlightFilter's round-trip one-stop card; its onClick takes no action.
 */
package com.ixdenia.Flight;

import android.view.View;

public final class RoundTripOneStopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
