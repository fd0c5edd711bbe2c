/*
 * Handles a pick in the device list dialog: the dialog passes the chosen row index, which selects
 * the same entry of the activity's device array, whose "id" is stored under the "deviceset"
 * preference and whose "name" is shown in the device field.
 */
package com.ixdenia.matm;

import android.content.DialogInterface;

import org.json.JSONException;

public final class DeviceChoiceListener implements DialogInterface.OnClickListener {
    public final DeviceSelectClickListener selectListener;

    public DeviceChoiceListener(DeviceSelectClickListener listener) {
        this.selectListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceSelectClickListener listener = this.selectListener;
        try {
            listener.activity.prefs.putText("deviceset", listener.activity.deviceArray.getJSONObject(which).getString("id"));
            listener.activity.credoDeviceEdit.setText(listener.activity.deviceArray.getJSONObject(which).getString("name"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
