/*
 * Dismiss callback whose onDone does nothing, for dialogs needing no follow-up.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class EmptyDoneCallback implements DismissCallback {
    @Override // callbacks.DismissCallback
    public void onDone() {
    }
}
