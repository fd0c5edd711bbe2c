/*
 * Runs when the activation success dialog is confirmed: it closes the warning dialog and makes the
 * activity fetch its device types again.
 */
package solbera;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.Aeps.ActivateDeviceActivity;

public final class ActivateDeviceDoneListener implements RefreshCallback {
    public final ActivateDeviceActivity activity;

    public ActivateDeviceDoneListener(ActivateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        activity.fetchDeviceTypes();
    }
}
