/*
 * Dismisses ServiceProviderActivity's dashboardPopup on click, then sets the field to null so the
 * activity no longer holds the closed popup.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderDismissListener4 implements View.OnClickListener {

    public final ServiceProviderActivity activity;

    public ServiceProviderDismissListener4(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dashboardPopup.dismiss();
        activity.dashboardPopup = null;
    }
}
