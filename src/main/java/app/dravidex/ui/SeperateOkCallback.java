/*
 * OK action of the success dialogs in SeperateActionCallback and SeperateStatusCallback: it
 * dismisses the warning dialog first, then reloads the details through loadLapuDetails.
 */
package app.dravidex.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.lapu.LapuSeperateActivity;

public final class SeperateOkCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        this.activity.loadLapuDetails();
    }

    public final LapuSeperateActivity activity;

    public SeperateOkCallback(LapuSeperateActivity activity) {
        this.activity = activity;
    }

}
