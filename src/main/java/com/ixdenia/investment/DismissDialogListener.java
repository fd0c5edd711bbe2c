package com.ixdenia.investment;

import android.content.DialogInterface;

/*
 * Dismisses the dialog when its button is clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Closes the dialog for any button; which is never checked.
     */
    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
