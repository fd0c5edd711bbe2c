/*
 * Passed to the success dialog after a purchase; on refresh it dismisses the DialogManager warning
 * dialog.
 */
package app.investment.handlers;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class PurchaseDialogListener implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
