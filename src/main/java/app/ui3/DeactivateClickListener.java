/*
 * Click handler for one row of a DeviceAdapter. On click it reads the row at its stored position
 * from the adapter's device list. It then forwards that row's id, device and serial, with the
 * action "Deactivate", to the adapter's DataCallback.
 */
package app.ui3;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.DataCallback;

public final class DeactivateClickListener implements View.OnClickListener {
    public final DeviceAdapter owner;
    /**
     * Fixed when the listener is built. If the list changes later, a click acts on whatever row
     * now sits at this index, and an index past the end throws IndexOutOfBoundsException.
     */
    public final int position;

    public DeactivateClickListener(DeviceAdapter deviceAdapter, int position) {
        owner = deviceAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DataCallback dataCallback = owner.listener;
        ArrayList<HashMap<String, String>> arrayList = owner.devices;
        int index = position;
        HashMap<String, String> idRow = arrayList.get(index);
        String id = idRow.get("id");
        HashMap<String, String> deviceRow = owner.devices.get(index);
        String device = deviceRow.get("device");
        HashMap<String, String> serialRow = owner.devices.get(index);
        String serial = serialRow.get("serial");
        String action = "Deactivate";

        // A key missing from the row reaches the callback as null, since HashMap.get returns null
        // for absent keys.
        dataCallback.onResult(id, device, action, serial);
        HashMap<String, String> row = owner.devices.get(index);
    }
}
