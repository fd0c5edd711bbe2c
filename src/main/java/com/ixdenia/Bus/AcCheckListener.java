/*
 * Mirrors the AC checkbox into the activity's static filter state. The boolean takes the checked
 * value, and the string flag becomes "true" or "false" for the result intent.
 */
package com.ixdenia.Bus;

import android.widget.CompoundButton;

public final class AcCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            BusFilterActivityNew.acSelected = isChecked;
            BusFilterActivityNew.acFlag = "true";
        }
        else
        {
            BusFilterActivityNew.acFlag = "false";
            BusFilterActivityNew.acSelected = isChecked;
        }
    }
}
