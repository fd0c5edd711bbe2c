/*
 * Dismiss callback whose onDismiss does nothing, for when no reaction is needed.
 */
package com.ixdenia.customersupport;

import callbacks.DismissCallback;

public final class EmptyCallback implements DismissCallback {
    @Override
    public void onDismiss() {
    }
}
