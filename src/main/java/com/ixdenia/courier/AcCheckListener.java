/*
 * Copies the AC checkbox state into CourierFilterActivity's statics: acSelected gets the boolean,
 * and acFilter gets the matching 'true' or 'false' string that the apply result carries.
 */
package com.ixdenia.courier;

import android.widget.CompoundButton;

public final class AcCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (b) {
            CourierFilterActivity.acSelected = b;
            CourierFilterActivity.acFilter = "true";
        }
        else {
            CourierFilterActivity.acFilter = "false";
            CourierFilterActivity.acSelected = b;
        }
    }
}
