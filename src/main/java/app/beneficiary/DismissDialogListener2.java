/*
 * Closes whichever dialog reported the click, ignoring which button was pressed.
 */
package app.beneficiary;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
