package garteto;

import android.bluetooth.BluetoothAdapter;

/**
 * R8 left this helper of the reader's socket connector under this name: stops a running device
 * discovery, which slows or blocks an RFCOMM connect.
 */
public final class RemitFragment {
    public static void beforeConnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}
