/*
 * Cancels the dialog when a button is pressed. Unlike dismiss, cancel also runs any cancel
 * listener set on the dialog.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
