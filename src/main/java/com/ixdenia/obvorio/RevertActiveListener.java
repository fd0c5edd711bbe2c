/*
 * Answers No on the activation dialog: it closes the dialog and resets the switch to the
 * auto-payment state held in SessionStore.
 */
package com.ixdenia.obvorio;

import android.content.DialogInterface;

import session.SessionStore;

public final class RevertActiveListener implements DialogInterface.OnClickListener {
    public final CreditToggleListener toggleListener;

    public RevertActiveListener(CreditToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // Restores the switch to the stored state without re-triggering the listener
        StockNorms norms = toggleListener.stockNorms;
        norms.repaymentSwitch.setOnCheckedChangeListener(null);

        // Any stored value except exactly "Inactive" counts as on, so "Active" gives checked and
        // "Inactive" gives unchecked.
        boolean checked = !SessionStore.getInstance().autoPayment.equals("Inactive");
        norms.repaymentSwitch.setChecked(checked);

        norms.repaymentSwitch.setOnCheckedChangeListener(norms.toggleListener);
    }
}
