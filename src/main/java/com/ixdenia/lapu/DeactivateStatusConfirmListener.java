/*
 * Yes handler for the dialog shown when the status switch is turned off.
 */
package com.ixdenia.lapu;

import android.content.DialogInterface;

public final class DeactivateStatusConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public DeactivateStatusConfirmListener(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // newStatus must be set first, because updateStatus reads it into the request's status
        // parameter.
        switchListener.activity.newStatus = "Inactive";
        switchListener.activity.updateStatus();
    }
}
