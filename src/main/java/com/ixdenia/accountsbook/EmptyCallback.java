/*
 * Implements DismissCallback with an onDismiss that does nothing at all.
 */
package com.ixdenia.accountsbook;

import callbacks.DismissCallback;

public final class EmptyCallback implements DismissCallback {
    @Override
    public final void onDismiss() {
    }
}
