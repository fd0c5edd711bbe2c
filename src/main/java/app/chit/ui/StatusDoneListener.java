package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * OK of the success dialog after a savings group join request: closes the dialog.
 */
public final class StatusDoneListener implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
