/*
 * RefreshCallback that dismisses the shared DialogManager's warning each time a refresh is
 * signalled.
 */
package com.ixdenia;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class TransferCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
