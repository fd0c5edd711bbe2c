/*
 * Dialog callback that dismisses the PrettyDialog it was constructed with when onDismiss runs;
 * each instance serves one dialog.
 */
package com.ixdenia;

import libs.mjn.prettydialog.PrettyDialog;

import buttons.DialogCallback;

public final class PaymentDialogDismissListener implements DialogCallback {
    public final PrettyDialog dialog;

    public PaymentDialogDismissListener(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.dismiss();
    }
}
