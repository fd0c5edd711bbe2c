/*
 * Handles the No button of the deactivation prompt and undoes the user's flip of the repayment
 * switch. It does this by setting the switch from the session's auto-payment value, step for step
 * as ActivateCancelListener does.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import session.SessionStore;

public final class DeactivateCancelListener implements DialogInterface.OnClickListener {
    public final StatusSwitchListener switchListener;

    public DeactivateCancelListener(StatusSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    // Restores the switch to the stored auto-payment state without re-triggering the listener
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // With the listener detached, setChecked cannot reopen a confirmation prompt; the same
        // listener is attached again once the switch is set.
        this.switchListener.norms.repaymentSwitch.setOnCheckedChangeListener(null);
        SwitchCompat repaymentSwitch;
        boolean checked;
        // Any value other than exactly Inactive, Active included, turns the switch back on.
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
