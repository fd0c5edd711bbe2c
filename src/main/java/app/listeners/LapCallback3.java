/*
 * Responds to a refresh signal by closing the warning dialog and then asking the LAP screen to
 * load its details again. It keeps no state besides the activity.
 */
package app.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.LapActivity;

/**
 * Dismisses the dialog and reloads the LAP details.
 */
public final class LapCallback3 implements RefreshCallback {
    public final LapActivity activity;

    public LapCallback3(LapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        activity.loadLapDetails();
    }
}
