/*
 * Closes the DialogManager warning; used as the OK action of the success dialog shown when
 * spin_status is not "Yes".
 */
package app.beneficiary;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class SpinDialogOkAction implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
