package app.listeners;

import android.content.DialogInterface;

/**
 * Used as a "No" button. It cancels the dialog and takes no other action.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
