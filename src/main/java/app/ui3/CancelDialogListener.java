/*
 * Cancels the dialog whose button was pressed; the delete confirmation uses it as its "No" button.
 */
package app.ui3;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
