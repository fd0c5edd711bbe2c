/*
 * Refresh callback that only closes the warning dialog held by DialogManager.
 */
package app.customers;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class OkDialogCallback implements RefreshCallback {


    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();

    }
}
