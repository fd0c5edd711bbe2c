package com.ixdenia;

import android.content.DialogInterface;

/** DialogInterface.OnClickListener that cancels the dialog it belongs to. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
     */
    @Override public final void onClick(DialogInterface dialog,int id){dialog.cancel();}
}
