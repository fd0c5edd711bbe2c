/*
 * Opens a list dialog of device names taken from activity.statusData and passes the choice to
 * DeviceSelectListener. When statusData.i("device") is true, devices and deviceNames are replaced,
 * with names added in index order so that a dialog position equals an index into devices;
 * otherwise the previous lists are shown. JSON errors are rethrown unchecked.
 */
package com.ixdenia.Aeps;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import org.json.JSONException;

public final class DeviceListClickListener implements View.OnClickListener {

    public final AepsStatusActivity activity;

    public DeviceListClickListener(AepsStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            if (activity.statusData.i("device")){
                activity.devices= activity.statusData.e("device");
                activity.deviceNames= new ArrayList<>();
                for (int deviceScan=0 ; deviceScan < activity.devices.g() ; deviceScan++){
                    activity.deviceNames.add(activity.devices.d(deviceScan).h("name"));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        for (int fin=0 ; fin < activity.deviceNames.size() ; fin++){
            adapter.add(activity.deviceNames.get(fin));
        }
        builder.setAdapter(adapter, new DeviceSelectListener(this));
        builder.show();
    }
}
