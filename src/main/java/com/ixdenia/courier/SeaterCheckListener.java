/*
 * Mirrors the seater checkbox into CourierFilterActivity: seaterFilter becomes 'true' or 'false',
 * and seaterSelected gets the raw boolean.
 */
package com.ixdenia.courier;

import android.widget.CompoundButton;

public final class SeaterCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        CourierFilterActivity.seaterFilter = (b ? "true" : "false");
        CourierFilterActivity.seaterSelected = b;
    }
}
