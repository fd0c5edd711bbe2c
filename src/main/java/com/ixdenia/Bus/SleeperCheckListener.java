/*
 * Mirrors the sleeper checkbox into the activity's static state as the flag string "true" or
 * "false" and as the matching boolean.
 */
package com.ixdenia.Bus;

import android.widget.CompoundButton;

public final class SleeperCheckListener implements CompoundButton.OnCheckedChangeListener
{

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        BusFilterActivityNew.sleeperFlag = isChecked ? "true" : "false";
        BusFilterActivityNew.sleeperSelected = isChecked;
    }
}
