/*
 * Answers No on the deactivation dialog: it closes the dialog and puts the switch back to the
 * stored auto-payment state.
 */
package com.ixdenia.obvorio;

import android.content.DialogInterface;

import session.SessionStore;

public final class RevertInactiveListener implements DialogInterface.OnClickListener {
    public final CreditToggleListener toggleListener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The listener is removed while the switch is set, otherwise setChecked would fire
        // CreditToggleListener and open another confirmation dialog.
        this.toggleListener.stockNorms.repaymentSwitch.setOnCheckedChangeListener(null);
        if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
            this.toggleListener.stockNorms.repaymentSwitch.setChecked(false);
        } else {
            this.toggleListener.stockNorms.repaymentSwitch.setChecked(true);
        }
        // Reattaches the activity's single shared listener instance.
        this.toggleListener.stockNorms.repaymentSwitch.setOnCheckedChangeListener(this.toggleListener.stockNorms.toggleListener);
    }

    public RevertInactiveListener(CreditToggleListener creditToggleListener) {
        this.toggleListener = creditToggleListener;
    }
}
