/*
 * Refresh callback whose onRefresh calls dismissWarning on the shared DialogManager instance.
 */
package com.ixdenia;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class ReloadCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
