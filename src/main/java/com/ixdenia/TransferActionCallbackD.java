/*
 * LoadCallback that, like TransferActionCallbackC, dismisses the shared DialogManager's error
 * dialog whether loading succeeds or fails.
 */
package com.ixdenia;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class TransferActionCallbackD implements LoadCallback {
    @Override
    public final void onLoadFailed() {
        DialogManager.getInstance().dismissError();
    }

    @Override
    public final void onLoaded() {
        DialogManager.getInstance().dismissError();
    }
}
