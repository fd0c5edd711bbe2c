/*
 * Dismisses the DialogManager warning dialog when a refresh is signalled.
 */
package com.ixdenia.smoney;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class MessageDialogListener implements RefreshCallback {
    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
