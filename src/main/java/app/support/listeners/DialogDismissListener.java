/*
 * Dialog button handler that closes its dialog whichever button index is passed.
 */
package app.support.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
