package com.ixdenia;

import app.api.LoadCallback;
import app.prefs.DialogManager;

/**
 * Both buttons do the same thing: close the shared error dialog.
 */
public final class TransferActionCallbackC implements LoadCallback {
    @Override
    public final void onPositive() {
        DialogManager.getInstance().dismissError();
    }

    @Override
    public final void onNegative() {
        DialogManager.getInstance().dismissError();
    }
}
