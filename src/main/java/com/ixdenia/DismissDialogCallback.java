/*
 * Dialog callback that dismisses the PrettyDialog given to its constructor whenever its onClick
 * fires.
 */
package com.ixdenia;

import app.popup.DialogCallback;

import libs.mjn.prettydialog.PrettyDialog;

public final class DismissDialogCallback implements DialogCallback {

    public final PrettyDialog dialog;

    public DismissDialogCallback(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.dismiss();
    }
}
