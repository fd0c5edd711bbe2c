/*
 * Refresh callback that ends the add-device screen: it sets DashboardHelper.pendingType to
 * "update" and then calls finish on the activity.
 */
package app.purchasehistory.listeners;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import com.ixdenia.purchasehistory.AddDevice;

public final class AddDeviceFinishListener implements RefreshCallback {
    public final AddDevice device;

    public AddDeviceFinishListener(AddDevice device) {
        this.device = device;
    }

    @Override
    public final void onRefresh() {
        DashboardHelper.pendingType = "update";
        device.finish();
    }
}
