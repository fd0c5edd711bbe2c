/*
 * Dismisses DialogManager's warning dialog when refreshed; TransactionCallback uses it for the
 * success dialog's ok button.
 */
package app.beneficiary;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class OkListener implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
