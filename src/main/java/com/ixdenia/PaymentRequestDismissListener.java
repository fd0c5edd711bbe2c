/*
 * Dialog callback that dismisses the PrettyDialog it holds; PaymentRequest passes one to its
 * notice card's dialog.
 */
package com.ixdenia;

import libs.mjn.prettydialog.PrettyDialog;

import buttons.DialogCallback;

public final class PaymentRequestDismissListener implements DialogCallback {
    public final PrettyDialog dialog;

    public PaymentRequestDismissListener(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.dismiss();
    }
}
