/*
 * On refresh, dismisses the error dialog held by DialogManager's shared instance.
 */
package com.ixdenia;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class ProviderSessionCallbackA implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
