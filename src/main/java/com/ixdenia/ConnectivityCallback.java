/*
 * Does nothing on OK; showConnectivityError registers it on the error dialog.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class ConnectivityCallback implements DismissCallback {
    @Override
    public final void onOkClick() {
    }
}
