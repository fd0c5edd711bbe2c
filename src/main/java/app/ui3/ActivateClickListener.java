/*
 * Forwards a tap on one device row to the adapter's DataCallback, passing that row's "id",
 * "device" and "serial" values along with the fixed action "Activate".
 */
package app.ui3;

import android.view.View;

import app.model.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivateClickListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final int position;

    public ActivateClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DeviceAdapter adapter = this.adapter;
        DataCallback l = adapter.listener;
        ArrayList<HashMap<String, String>> devices = adapter.devices;
        // The position is fixed when the listener is built, so the tap reads the row that was
        // there at bind time; if devices has since shrunk below it, get throws
        // IndexOutOfBoundsException.
        int pos = position;
        l.onResult(
                devices.get(pos).get("id"),
                adapter.devices.get(pos).get("device"),
                "Activate",
                adapter.devices.get(pos).get("serial")
        );
    }
}
