/*
 * Copies the seater box's state into FlightFilter's statics: seaterSelected gets the checked flag
 * and seaterValue its text, "true" or "false", which apply returns.
 */
package com.ixdenia.Flight;

import android.widget.CompoundButton;

public final class SeaterCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(b == true){
            FlightFilter.seaterValue="true";
            FlightFilter.seaterSelected = b;
        }else {
            FlightFilter.seaterValue="false";
            FlightFilter.seaterSelected = b;
        }
    }
}
