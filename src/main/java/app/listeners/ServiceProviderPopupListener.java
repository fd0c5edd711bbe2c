/*
 * Closes the service provider activity's popup window on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderPopupListener implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public ServiceProviderPopupListener(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ServiceProviderActivity activity = this.activity;
        PopupWindow popupWindow = activity.popupWindow;
        // The checks skip dismissing when no popup exists or it is already hidden, so extra clicks
        // do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
