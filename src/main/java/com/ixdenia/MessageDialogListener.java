/*
 * Dismiss callback with an empty body, used by the plain message dialog.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class MessageDialogListener implements DismissCallback
{
    @Override
    public void onDismiss() { }
}
