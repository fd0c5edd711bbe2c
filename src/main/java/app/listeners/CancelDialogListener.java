/*
 * Stateless dialog button handler that cancels the dialog it is attached to, whichever button was
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
