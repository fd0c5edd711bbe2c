/*
 * Refresh callback whose onRefresh asks the DialogManager singleton to dismiss its error dialog.
 */
package com.ixdenia.otherservice;

import app.prefs.DialogManager;

import app.api.RefreshCallback;

public final class LoaderHideCallbackOne implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
