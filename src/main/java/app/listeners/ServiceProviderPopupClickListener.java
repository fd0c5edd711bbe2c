/*
 * Closes the service provider activity's popup window when it exists and is on screen; otherwise
 * the click does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderPopupClickListener implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public ServiceProviderPopupClickListener(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }

    @Override
    public final void onClick(View view) {
        ServiceProviderActivity activity = this.activity;
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
