/*
 * Handles the Yes button of the activation prompt: it sets the activity's pending status to
 * Active, then sends it to the server through updateAutoPayment.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

public final class ActivateConfirmListener implements DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public ActivateConfirmListener(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.switchListener.norms.actionStatus = "Active";
        this.switchListener.norms.updateAutoPayment();
    }
}
