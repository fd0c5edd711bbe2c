/*
 * Handles the No button of the activation prompt. It closes the dialog and sets the repayment
 * switch back from the auto-payment value in SessionStore, so the switch again matches the stored
 * state and not the user's flip.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import session.SessionStore;

public final class ActivateCancelListener implements DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public ActivateCancelListener(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The listener is detached first so that setChecked below does not fire
        // StatusSwitchListener and open another prompt.
        this.switchListener.norms.repaymentSwitch.setOnCheckedChangeListener(null);
        SwitchCompat repaymentSwitch;
        boolean checked;
        // Only the exact text Inactive unchecks the switch; any other value leaves it on.
        if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
            repaymentSwitch = this.switchListener.norms.repaymentSwitch;
            checked = false;
            repaymentSwitch.setChecked(checked);
        } else {
            repaymentSwitch = this.switchListener.norms.repaymentSwitch;
            checked = true;
            repaymentSwitch.setChecked(checked);
        }

        this.switchListener.norms.repaymentSwitch.setOnCheckedChangeListener(this.switchListener.norms.statusListener);
    }
}
