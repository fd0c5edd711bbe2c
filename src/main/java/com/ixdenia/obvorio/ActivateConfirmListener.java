/*
 * Answers Yes on the activation dialog built by CreditToggleListener: it marks the shared
 * StockNorms status "Active" first, because updateAutoPayment reads that field into its request.
 */
package com.ixdenia.obvorio;

import android.content.DialogInterface;

public final class ActivateConfirmListener implements DialogInterface.OnClickListener {
    public final CreditToggleListener toggleListener;

    public ActivateConfirmListener(CreditToggleListener parent) {
        this.toggleListener = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        toggleListener.stockNorms.status = "Active";
        toggleListener.stockNorms.updateAutoPayment();
    }
}
