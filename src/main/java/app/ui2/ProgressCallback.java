package app.ui2;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * Closes the warning dialog when the refresh callback fires; it keeps no state.
 */
public final class ProgressCallback implements RefreshCallback {
    @Override
    public void onRefresh()
    {
        DialogManager.getInstance().dismissWarning();
    }


}
