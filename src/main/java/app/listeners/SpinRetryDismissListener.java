/*
 * Refresh callback: calling onRefresh dismisses the shared warning alert and does nothing else.
 */
package app.listeners;

import app.listeners.AppUtils2.AlertHelper;
import app.api.RefreshCallback;

public final class SpinRetryDismissListener implements RefreshCallback {
    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
