/*
 * Passed to the success dialog after an all-transactions update; when called, it dismisses the
 * warning dialog.
 */
package com.ixdenia.lapu;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class AllTxnLoadingCallback implements RefreshCallback {
    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
