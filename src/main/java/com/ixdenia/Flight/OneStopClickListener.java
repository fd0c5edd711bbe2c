/*
 * Click handler for FlightFilter's one-stop card; its onClick takes no action.
 */
package com.ixdenia.Flight;

import android.view.View;

public final class OneStopClickListener implements View.OnClickListener {

    public OneStopClickListener() {

    }


    @Override
    public void onClick(View v) {
    }
}
