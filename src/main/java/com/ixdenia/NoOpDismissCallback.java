/*
 * Dismiss callback whose onOk does nothing, for dialogs that need no follow-up action.
 */
package com.ixdenia;

import app.callbacks.DismissCallback;

public final class NoOpDismissCallback implements DismissCallback {

    @Override
    public final void onOk() {
        // Do nothing.
    }
}
