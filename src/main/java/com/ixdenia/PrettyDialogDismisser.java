/*
 * DialogCallback that closes the PrettyDialog given at construction each time onClick runs.
 */
package com.ixdenia;

import libs.mjn.prettydialog.PrettyDialog;

import app.popup.DialogCallback;

public final class PrettyDialogDismisser implements DialogCallback {
    public final PrettyDialog dialog;

    public PrettyDialogDismisser(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.dismiss();
    }
}
