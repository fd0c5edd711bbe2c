/*
 * Saves the chosen device's "id" in the session under "deviceset" and shows its "name" in
 * deviceText. The dialog position is used directly as the index into the devices list that
 * DeviceListClickListener built in the same order.
 */
package com.ixdenia.Aeps;

import android.content.DialogInterface;

import org.json.JSONException;

public final class DeviceSelectListener implements DialogInterface.OnClickListener {

    public final DeviceListClickListener listener;

    public DeviceSelectListener(DeviceListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            listener.activity.session.putString("deviceset", listener.activity.devices.d(which).h("id"));
            listener.activity.deviceText.setText(listener.activity.devices.d(which).h("name"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
