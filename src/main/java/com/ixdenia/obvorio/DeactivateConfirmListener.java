/*
 * Answers Yes on the deactivation dialog by sending the StockNorms status, which
 * CreditToggleListener already set to "Inactive" when the switch was turned off.
 */
package com.ixdenia.obvorio;

import android.content.DialogInterface;

public final class DeactivateConfirmListener implements DialogInterface.OnClickListener {
    public final CreditToggleListener toggleListener;

    public DeactivateConfirmListener(CreditToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreditToggleListener owner = this.toggleListener;
        owner.stockNorms.updateAutoPayment();
    }
}
