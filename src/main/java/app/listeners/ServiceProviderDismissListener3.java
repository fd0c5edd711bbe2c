/*
 * Whenever the service provider popup is dismissed, drops the activity's dashboardPopup reference
 * so that a later null check sees no popup open.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderDismissListener3 implements PopupWindow.OnDismissListener {
    public final ServiceProviderActivity activity;

    public ServiceProviderDismissListener3(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
