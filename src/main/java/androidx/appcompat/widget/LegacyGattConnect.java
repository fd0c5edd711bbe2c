package androidx.appcompat.widget;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The GATT connect of garteto's ConnectTask below Android 6.0 (R8 left the call under the name u_2).
 */
public final class LegacyGattConnect {
    public static BluetoothGatt connect(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        return device.connectGatt(context, false, callback);
    }
}
