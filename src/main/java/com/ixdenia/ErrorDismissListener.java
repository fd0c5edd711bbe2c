/*
 * Dismiss callback with an empty onDismiss, used for the error dialog's OK button.
 */
package com.ixdenia;

import app.callback.DismissCallback;

public final class ErrorDismissListener implements DismissCallback {
    @Override
    public void onDismiss() {
    }
}
