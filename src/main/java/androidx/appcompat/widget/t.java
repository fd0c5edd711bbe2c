package androidx.appcompat.widget;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The GATT connect of garteto's ConnectTask on Android 6.0 to 7.1 (R8 left the call under this
 * name): an LE connection.
 */
public final class t {
    public static BluetoothGatt c(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
    }
}
