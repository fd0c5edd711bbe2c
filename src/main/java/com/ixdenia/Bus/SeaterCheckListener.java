/*
 * Mirrors the seater checkbox into the activity's static state as the flag string "true" or
 * "false" and as the matching boolean.
 */
package com.ixdenia.Bus;

import android.widget.CompoundButton;

public final class SeaterCheckListener implements CompoundButton.OnCheckedChangeListener
{

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        BusFilterActivityNew.seaterFlag = isChecked ? "true" : "false";
        BusFilterActivityNew.seaterSelected = isChecked;
    }
}
