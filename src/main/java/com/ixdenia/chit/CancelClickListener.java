/*
 * Dialog button listener that cancels the dialog whatever button was pressed; JoinClickListener
 * uses it for its No button.
 */
package com.ixdenia.chit;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
