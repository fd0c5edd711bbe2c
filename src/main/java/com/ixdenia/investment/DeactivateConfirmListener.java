/*
 * Handles the Yes button of the deactivation prompt by sending the change. StatusSwitchListener
 * has already set actionStatus to Inactive before showing the prompt, so nothing is set here.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

public final class DeactivateConfirmListener implements DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public DeactivateConfirmListener(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.switchListener.norms.updateAutoPayment();
    }
}
