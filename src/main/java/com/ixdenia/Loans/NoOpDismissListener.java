/*
 * An OK-button handler whose callback does nothing when pressed.
 */
package com.ixdenia.Loans;

import callback.DismissCallback;

public final class NoOpDismissListener implements DismissCallback {
    @Override
    public void onOkClicked() {

    }
}
