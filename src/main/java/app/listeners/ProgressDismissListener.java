/*
 * Refresh callback that hides the warning alert held by the shared AlertHelper instance.
 */
package app.listeners;

import app.api.RefreshCallback;
import app.utils.AlertHelper;

public final class ProgressDismissListener implements RefreshCallback {
    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
