/*
 * Dismisses the dialog it is attached to when any of that dialog's buttons or items is clicked.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
