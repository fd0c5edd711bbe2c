/*
 * Dismiss callback that does nothing when its dialog closes.
 */
package com.ixdenia.accountsbook;

import callbacks.DismissCallback;

public final class EmptyActionCallback implements DismissCallback {
    @Override
    public final void onDismiss() {

    }
}
