/*
 * Dialog callback that dismisses the PrettyDialog passed to its constructor whenever its onClick
 * fires.
 */
package com.ixdenia.otherservice;

import libs.mjn.prettydialog.PrettyDialog;

import app.popup.DialogCallback;

public final class DialogDismissListener implements DialogCallback {
    public final PrettyDialog dialog;

    public DialogDismissListener(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.dismiss();
    }
}
