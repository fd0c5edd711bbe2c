/*
 * Refresh callback whose only action is closing the shared warning alert when called.
 */
package app.listeners;

import app.listeners.AppUtils2.AlertHelper;
import app.api.RefreshCallback;

public final class OtpPendingDismissListener implements RefreshCallback {
    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
