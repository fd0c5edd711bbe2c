/*
 * Dismisses the dialog when a button is pressed, without running a cancel listener.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
