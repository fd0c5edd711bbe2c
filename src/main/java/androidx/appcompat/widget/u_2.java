package androidx.appcompat.widget;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The GATT connect of garteto's ConnectTask below Android 6.0 (R8 left the call under this name).
 */
public final class u_2 {
    public static BluetoothGatt a(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback);
    }
}
