/*
 * Dialog button listener that cancels its dialog; showActivateDialog uses it for No.
 */
package com.ixdenia.wallettobank;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
