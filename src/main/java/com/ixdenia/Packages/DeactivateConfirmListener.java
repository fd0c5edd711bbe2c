/*
 * Handles the Yes button of the deactivation confirm dialog. It sets the activity's
 * commissionStatus to Inactive, then calls updateCommissionStatus, which posts that value and
 * stores it when the server accepts it.
 */
package com.ixdenia.Packages;

import android.content.DialogInterface;

public final class DeactivateConfirmListener implements DialogInterface.OnClickListener {

    public final SwitchCheckedListener owner;

    public DeactivateConfirmListener(SwitchCheckedListener SwitchCheckedListener) {
        this.owner = SwitchCheckedListener;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.activity.commissionStatus = "Inactive";
        SwitchCheckedListener SwitchCheckedListener = this.owner;
        SwitchCheckedListener.activity.updateCommissionStatus();
    }
}
