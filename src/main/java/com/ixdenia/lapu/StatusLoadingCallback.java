/*
 * Passed to the success dialog after a status update; when called, it dismisses the warning
 * dialog.
 */
package com.ixdenia.lapu;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class StatusLoadingCallback implements RefreshCallback {
    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
