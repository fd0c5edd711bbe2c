/*
 * Handles the Yes button of the activation confirm dialog. It sets the activity's commissionStatus
 * to Active, then calls updateCommissionStatus, which posts that value and stores it when the
 * server accepts it.
 */
package com.ixdenia.Packages;

import android.content.DialogInterface;

public final class ActivateConfirmListener implements DialogInterface.OnClickListener {

    public final SwitchCheckedListener owner;

    public ActivateConfirmListener(SwitchCheckedListener SwitchCheckedListener) {
        this.owner = SwitchCheckedListener;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.activity.commissionStatus = "Active";
        SwitchCheckedListener SwitchCheckedListener = this.owner;
        SwitchCheckedListener.activity.updateCommissionStatus();
    }
}
