/*
 * Opens a list dialog of devices when the device field is tapped. Each tap rebuilds the activity's
 * device array and name list from the "device" array of the current aepsResponse, fills a simple
 * list adapter from the names, and passes picks to DeviceChoiceListener. That listener reads the
 * device array by the picked row index, so the names and the array must stay in the same order.
 */
package com.ixdenia.matm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import org.json.JSONException;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final MatmStatusActivity activity;

    public DeviceSelectClickListener(MatmStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i;
        MatmStatusActivity activity = this.activity;
        try {
            // When aepsResponse has no "device" key, the array and names from an earlier tap are
            // left as they were.
            if (activity.aepsResponse.has("device")) {
                activity.deviceArray = activity.aepsResponse.getJSONArray("device");
                activity.deviceNames = new ArrayList<>();
                for (i = 0; i < activity.deviceArray.length(); i++) {
                    activity.deviceNames.add(activity.deviceArray.getJSONObject(i).getString("name"));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        // Names go into the adapter in array order, so dialog row 2 maps to deviceArray entry 2.
        for (int i2 = 0; i2 < activity.deviceNames.size(); i2++) {
            arrayAdapter.add(activity.deviceNames.get(i2));
        }
        builder.setAdapter(arrayAdapter, new DeviceChoiceListener(this));
        builder.show();
    }
}
