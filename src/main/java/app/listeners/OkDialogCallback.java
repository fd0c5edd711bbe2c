package app.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * Dismisses the warning dialog when its OK button is pressed.
 */
public final class OkDialogCallback implements RefreshCallback {
    @Override
    public void onRefresh() {
        // Only the warning dialog is closed; nothing is reloaded.
        DialogManager.getInstance().dismissWarning();
    }
}
