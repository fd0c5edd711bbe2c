/*
 * Clears the activity's filterPopup reference whenever that popup is dismissed, so later null
 * checks treat the filter popup as closed.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderDismissListener2 implements PopupWindow.OnDismissListener {
    public final ServiceProviderActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.filterPopup = null;
    }

    public ServiceProviderDismissListener2(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }
}
