/*
 * Dismiss callback whose onComplete does nothing, used for the error dialog's OK button.
 */
package com.ixdenia.Invoicehistory;

import callbacks.DismissCallback;

public final class NoOpCallback implements DismissCallback {
    @Override
    public final void onComplete() {
    }
}
