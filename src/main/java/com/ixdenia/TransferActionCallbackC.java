/*
 * LoadCallback that dismisses the shared DialogManager's error dialog on both outcomes, so success
 * and failure end the same way.
 */
package com.ixdenia;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class TransferActionCallbackC implements LoadCallback {
    @Override
    public final void onLoadFailed() {
        DialogManager.getInstance().dismissError();
    }

    @Override
    public final void onLoaded() {
        DialogManager.getInstance().dismissError();
    }
}
