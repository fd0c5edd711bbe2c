/*
 * Copies the text of the chosen spinner entry into both deviceModel and pendingValue of the
 * activity. ScannerLaunchListener later reads pendingValue to pick the scanner service.
 */
package app.beneficiary;

import android.view.View;
import android.widget.AdapterView;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class DeviceSelectListener implements AdapterView.OnItemSelectedListener {

    public final SmoneyTabActivity activity;

    public DeviceSelectListener(SmoneyTabActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selected = adapterView.getItemAtPosition(position).toString();

        activity.deviceModel = selected;

        activity.pendingValue = adapterView.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
