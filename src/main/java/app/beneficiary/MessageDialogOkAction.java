/*
 * Closes the current DialogManager warning; used as the OK action when a transfer reply has no
 * otp_status.
 */
package app.beneficiary;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class MessageDialogOkAction implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
