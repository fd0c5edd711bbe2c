/*
 * Callback that only closes the warning dialog when invoked, leaving the activity as it is.
 */
package app.investment.handlers;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class OkDialogCallback implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
