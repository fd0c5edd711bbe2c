/*
 * Dialog button listener that dismisses the dialog on any click, ignoring which button was
 * pressed.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
