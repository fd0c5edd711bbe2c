/*
 * Dismiss callback whose onOk does nothing when the OK action fires.
 */
package com.ixdenia;

import listeners.DismissCallback;

public final class EmptyCallback implements DismissCallback {
    @Override
    public final void onOk() {
    }
}
