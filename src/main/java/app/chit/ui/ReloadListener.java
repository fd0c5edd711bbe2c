package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * Refresh callback whose only action is to dismiss the warning dialog held by DialogManager.
 */
public final class ReloadListener implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
