/*
 * Refresh callback that closes the DialogManager warning and then calls sendRequest on the
 * BankAccountAdapter's listener with "pending" and four empty strings.
 */
package app.ui3;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class PendingActionListener implements RefreshCallback {
    public final BankAccountAdapter dialog;

    public PendingActionListener(BankAccountAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        dialog.listener.sendRequest("pending", "", "", "", "");
    }
}
