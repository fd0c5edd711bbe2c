/*
 * Refresh callback that only closes the shared warning alert when invoked.
 */
package app.listeners;

import app.listeners.AppUtils2.AlertHelper;
import app.api.RefreshCallback;

public final class SpinDismissListener implements RefreshCallback {
    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
