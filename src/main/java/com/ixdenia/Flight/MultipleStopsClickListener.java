/*
 * Click handler for FlightFilter's multiple-stops card; its onClick takes no action.
 */
package com.ixdenia.Flight;

import android.view.View;

public final class MultipleStopsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
