/*
 * Dismiss callback with an empty body, so closing the connection error dialog triggers nothing
 * further.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class ConnectionErrorListener implements DismissCallback {
    @Override
    public void onDismiss() { }
}
