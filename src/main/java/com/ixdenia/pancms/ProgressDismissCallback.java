/*
 * Supplies an OK-button callback whose onOk does nothing; BuyinsuranceActivity passes it to its
 * error dialog.
 */
package com.ixdenia.pancms;

import callbacks.DismissCallback;

public final class ProgressDismissCallback implements DismissCallback {
    @Override
    public final void onOk() {

    }
}
