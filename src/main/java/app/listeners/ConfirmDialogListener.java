/*
 * Starts the money transfer from a dialog button. The pressed button's index is ignored, so
 * whichever button this listener is attached to calls proceedTransaction on the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.MoneytransferActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MoneytransferActivity activity;

    public ConfirmDialogListener(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MoneytransferActivity self = this.activity;
        // The comparison result is not used; the transaction always proceeds.
        self.confirmStatus.equals("0");
        self.proceedTransaction();
    }
}
