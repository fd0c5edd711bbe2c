/*
 * Button handler for a dialog that just dismisses it, ignoring which button fired.
 */
package com.ixdenia.requestapproval;

import android.content.DialogInterface;

public final class DismissDialogListenerSecond implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
