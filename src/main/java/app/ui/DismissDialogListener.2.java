package app.ui;

import android.content.DialogInterface;

/** Listener that simply dismisses the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed. Any button closes the dialog.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
