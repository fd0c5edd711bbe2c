/*
 * Dialog button listener that cancels the dialog its button belongs to.
 */
package com.ixdenia;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
