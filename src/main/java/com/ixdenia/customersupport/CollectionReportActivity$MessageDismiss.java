/*
 * Callback given to the OK button of the collection report screen's message dialog.
 */
package com.ixdenia.customersupport;

import callbacks.DismissCallback;

public final class CollectionReportActivity$MessageDismiss implements DismissCallback {
    @Override
    public void onDismiss() {
    }
}
