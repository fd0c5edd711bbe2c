/*
 * Dismisses the DialogManager error dialog on load success and on load failure; the behaviour
 * matches DialogCloseListener.
 */
package com.ixdenia.smoney;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class ReportDialogListener implements LoadCallback {
    @Override
    public void onLoaded() {
        DialogManager.getInstance().dismissError();
    }

    @Override
    public void onLoadFailed() {
        DialogManager.getInstance().dismissError();
    }
}
