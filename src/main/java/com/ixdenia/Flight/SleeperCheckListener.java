/*
 * Copies the sleeper box's state into FlightFilter's statics: sleeperSelected gets the checked
 * flag and sleeperValue its text, "true" or "false", which apply returns.
 */
package com.ixdenia.Flight;

import android.widget.CompoundButton;

public final class SleeperCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(b == true){
            FlightFilter.sleeperValue="true";
            FlightFilter.sleeperSelected = b;
        }else {
            FlightFilter.sleeperValue="false";
            FlightFilter.sleeperSelected = b;
        }
    }
}
