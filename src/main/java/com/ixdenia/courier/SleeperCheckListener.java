/*
 * Mirrors the sleeper checkbox into CourierFilterActivity: sleeperFilter becomes 'true' or
 * 'false', and sleeperSelected gets the raw boolean.
 */
package com.ixdenia.courier;

import android.widget.CompoundButton;

public final class SleeperCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        CourierFilterActivity.sleeperFilter = (b ? "true" : "false");
        CourierFilterActivity.sleeperSelected = b;
    }
}
