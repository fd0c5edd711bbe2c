/*
 * Closes the PrettyDialog passed to its constructor whenever onClick is invoked.
 */
package app.beneficiary;

import libs.mjn.prettydialog.PrettyDialog;

import app.popup.DialogCallback;

public final class DialogDismissCallback implements DialogCallback {

    public final PrettyDialog dialog;

    public DialogDismissCallback(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
