/*
 * Does nothing on OK; showMessageDialog registers it on the message dialog.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class MessageCallback implements DismissCallback {
    @Override
    public final void onOkClick() {
    }
}
