/*
 * Click handler that dismisses the service provider screen's filter popup and then sets the field
 * to null, so later checks on that field find no popup.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class DismissSheetClickListener implements View.OnClickListener {

    public final ServiceProviderActivity activity;

    public DismissSheetClickListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.dismiss();
        activity.filterPopup = null;
    }
}
