package com.ixdenia.pincodes;

import callbacks.DismissCallback;

/**
 * Passed to the error dialog's OK button. Closing needs no follow-up.
 */
public final class DialogDismissCallback implements DismissCallback {
    @Override
    public void onDismiss() {
        // Nothing to do once the dialog is closed
    }
}
