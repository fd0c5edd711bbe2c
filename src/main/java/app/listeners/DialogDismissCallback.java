/*
 * Dialog button callback that dismisses the PrettyDialog given to its constructor when clicked.
 */
package app.listeners;

import app.popup.DialogCallback;
import libs.mjn.prettydialog.PrettyDialog;

public final class DialogDismissCallback implements DialogCallback {
    public final PrettyDialog dialog;

    public DialogDismissCallback(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        this.dialog.dismiss();
    }
}
