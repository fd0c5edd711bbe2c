/*
 * Ok handler for the error dialog; tapping Ok does nothing.
 */
package com.ixdenia.pancms;

import callback.DismissCallback;

public final class ErrorDialogCallback implements DismissCallback {
    @Override
    public void onOkClicked() {

    }
}
