/*
 * Copies the AC box's state into FlightFilter's static fields: acSelected gets the checked flag
 * and acValue its text, "true" or "false".
 */
package com.ixdenia.Flight;

import android.widget.CompoundButton;

public final class AcCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(b == true){
            FlightFilter.acValue="true";
            FlightFilter.acSelected = b;
        }else {
            FlightFilter.acValue="false";
            FlightFilter.acSelected = b;
        }
    }
}
