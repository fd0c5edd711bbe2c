/*
 * Copies the non-AC box's state into FlightFilter's statics: nonAcSelected gets the checked flag
 * and nonAcValue its text, "true" or "false", which apply returns.
 */
package com.ixdenia.Flight;

import android.widget.CompoundButton;

public final class NonAcCheckListener implements CompoundButton.OnCheckedChangeListener {


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(b == true){
            FlightFilter.nonAcValue="true";
            FlightFilter.nonAcSelected = b;
        }else {
            FlightFilter.nonAcValue="false";
            FlightFilter.nonAcSelected = b;
        }
    }
}
