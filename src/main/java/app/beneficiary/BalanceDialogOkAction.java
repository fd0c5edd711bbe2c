/*
 * Closes the current DialogManager warning when its OK callback fires.
 */
package app.beneficiary;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class BalanceDialogOkAction implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
