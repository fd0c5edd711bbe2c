/*
 * OK-button callback whose onOkClick is empty, so it adds no behaviour.
 */
package com.ixdenia;

import callbacks.DismissCallback;

public final class InfoDialogCallback implements DismissCallback {
    @Override
    public void onOkClick() {
    }
}
