/*
 * Dialog button listener that dismisses whichever dialog it is clicked in, whichever button fires
 * it.
 */
package com.ixdenia;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
