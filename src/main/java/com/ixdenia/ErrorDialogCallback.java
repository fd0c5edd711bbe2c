/*
 * OK-button callback with an empty body, so tapping OK runs nothing.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class ErrorDialogCallback implements DismissCallback {
    @Override
    public void onOkClick() {
    }
}
