package app.spin.listeners;

import android.content.DialogInterface;

/**
 * Cancel dialog listener — simply dismisses the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; any click just closes the dialog.
        dialog.dismiss();
    }
}
