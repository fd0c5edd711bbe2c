/*
 * Mirrors the non-AC checkbox into the activity's static filter state. The boolean takes the
 * checked value, and the string flag becomes "true" or "false" for the result intent.
 */
package com.ixdenia.Bus;

import android.widget.CompoundButton;

public final class NonAcCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            BusFilterActivityNew.nonAcSelected = isChecked;
            BusFilterActivityNew.nonAcFlag = "true";
        }
        else
        {
            BusFilterActivityNew.nonAcFlag = "false";
            BusFilterActivityNew.nonAcSelected = isChecked;
        }
    }
}
