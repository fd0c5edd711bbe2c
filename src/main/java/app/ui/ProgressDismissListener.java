/*
 * Callback that PinFragment hands to DialogManager.showSuccess. onRefresh dismisses the
 * DialogManager warning.
 */
package app.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class ProgressDismissListener implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
