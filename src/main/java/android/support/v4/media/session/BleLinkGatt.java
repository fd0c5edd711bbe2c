package android.support.v4.media.session;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The GATT connect of garteto's BLE reader link (R8 left the call under the name e_2): opens a GATT
 * connection to the device, its events going to callback.
 */
public final class BleLinkGatt {
    public static BluetoothGatt connect(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback);
    }
}
