/*
 * On click, this calls showPartPaymentPopup on the stored ServiceProviderActivity, passing the
 * activity itself as the argument. The clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderClickListener implements View.OnClickListener {

    public final ServiceProviderActivity activity;

    public ServiceProviderClickListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceProviderActivity activity = this.activity;
        activity.showPartPaymentPopup(activity);
    }
}
