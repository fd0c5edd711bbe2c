package androidx.core.view;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The GATT connect of garteto's ConnectTask on Android 8.0 and up (R8 left the call under the
 * name g0_2): an LE connection on the 1M PHY.
 */
public final class LeGattConnect {
    public static BluetoothGatt connect(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE,
                BluetoothDevice.PHY_LE_1M_MASK);
    }
}
