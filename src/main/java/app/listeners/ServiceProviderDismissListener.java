/*
 * When the service provider popup closes, restores the screen through screenHelper and then clears
 * popupWindow so later code finds it null.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderDismissListener implements PopupWindow.OnDismissListener {
    public final ServiceProviderActivity activity;

    public ServiceProviderDismissListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.screenHelper.restoreAfterPopup();
        activity.popupWindow = null;
    }
}
