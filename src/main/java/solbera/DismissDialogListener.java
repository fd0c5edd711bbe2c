/*
 * Button handler that dismisses whichever dialog it is attached to, for any button.
 */
package solbera;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
