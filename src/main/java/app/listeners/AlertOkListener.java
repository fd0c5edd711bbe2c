package app.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * OK of the dashboard's message alert (DashboardFragment.showAlert): only closes it.
 */
public final class AlertOkListener implements RefreshCallback {
    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
