/*
 * Dialog button listener that dismisses its dialog; showConfirmDialog uses it for Cancel.
 */
package com.ixdenia.wallettobank;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
