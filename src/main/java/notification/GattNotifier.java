package notification;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Turns on the notifications of a GATT characteristic, as garteto's BLE reader link does for the
 * characteristic the reader answers on.
 */
public final class GattNotifier {
    public static boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt.setCharacteristicNotification(characteristic, true);
    }
}
