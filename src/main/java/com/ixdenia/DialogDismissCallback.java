/*
 * Closes the PrettyDialog given at construction when this DialogCallback fires, so it can serve as
 * a button action for that same dialog.
 */
package com.ixdenia;

import callbacks.DialogCallback;
import libs.mjn.prettydialog.PrettyDialog;

public final class DialogDismissCallback implements DialogCallback {

    public final PrettyDialog dialog;

    public DialogDismissCallback(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.dismiss();
    }
}
