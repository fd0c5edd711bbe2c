/*
 * Handles the OK button of the delete confirmation dialog by starting a fresh UploadTask on the
 * owning activity, which then posts an empty photo part.
 */
package com.ixdenia.Invoicehistory;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InvoiceSignature owner;

    public DeleteConfirmListener(InvoiceSignature owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InvoiceSignature.UploadTask task = owner.new UploadTask();
        task.execute(new Void[0]);
    }
}
