/*
 * OK-button callback for the error dialog; its dismiss handler does nothing.
 */
package com.ixdenia;

import app.callbacks.DismissCallback;

public final class ErrorDialogDismissListener implements DismissCallback {
    @Override
    public void onDismiss() {
    }
}
