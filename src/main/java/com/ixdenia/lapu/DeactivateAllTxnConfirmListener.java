/*
 * Yes handler for the dialog shown when the all-transactions switch is turned off.
 */
package com.ixdenia.lapu;

import android.content.DialogInterface;

public final class DeactivateAllTxnConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final AllTxnSwitchListener switchListener;

    public DeactivateAllTxnConfirmListener(AllTxnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // newStatus must be set first, because updateAllTxn reads it into the request's status
        // parameter.
        switchListener.activity.newStatus = "Inactive";
        switchListener.activity.updateAllTxn();
    }
}
