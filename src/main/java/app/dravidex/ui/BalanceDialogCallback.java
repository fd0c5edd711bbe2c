/*
 * Refresh callback that, when invoked, dismisses the warning dialog held by the shared
 * DialogManager.
 */
package app.dravidex.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class BalanceDialogCallback implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }

}
