/*
 * Handles the OK button of the upload confirmation by starting a fresh UploadTask on the owning
 * activity, which posts the prepared imageBody.
 */
package com.ixdenia.Invoicehistory;

import android.content.DialogInterface;

public final class UploadConfirmListener implements DialogInterface.OnClickListener {
    public final InvoiceSignature owner;

    public UploadConfirmListener(InvoiceSignature owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InvoiceSignature.UploadTask task = owner.new UploadTask();
        task.execute(new Void[0]);
    }
}
