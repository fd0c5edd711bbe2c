/*
 * When the refresh callback fires, this dismisses the warning dialog held by the shared
 * DialogManager. SubLimitTransferCallback passes it to the success dialog.
 */
package app.ui.sublimit;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class SubLimitDismissCallback implements RefreshCallback {
    @Override // app.api.RefreshCallback
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
