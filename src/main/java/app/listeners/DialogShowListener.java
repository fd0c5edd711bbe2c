package app.listeners;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * Button of the dashboard's scrolling-text dialog: pressing it closes the dialog.
 */
public final class DialogShowListener implements PrettyDialogCallback {
    public final PrettyDialog dialog;

    public DialogShowListener(PrettyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
