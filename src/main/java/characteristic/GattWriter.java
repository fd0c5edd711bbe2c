package characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Puts the bytes to write into a GATT characteristic, as garteto's BLE reader link does before
 * each write.
 */
public final class GattWriter {
    public static boolean setValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        return characteristic.setValue(value);
    }
}
