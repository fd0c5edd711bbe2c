/*
 * Dialog click listener that dismisses the dialog for every button; the which argument is not
 * used.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public ConfirmDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
