/*
 * Copies the non-AC checkbox state into CourierFilterActivity's statics: nonAcSelected gets the
 * boolean, and nonAcFilter gets the 'true' or 'false' string that the apply result carries.
 */
package com.ixdenia.courier;

import android.widget.CompoundButton;

public final class NonAcCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (b) {
            CourierFilterActivity.nonAcSelected = b;
            CourierFilterActivity.nonAcFilter = "true";
        }
        else {
            CourierFilterActivity.nonAcFilter = "false";
            CourierFilterActivity.nonAcSelected = b;
        }
    }
}
