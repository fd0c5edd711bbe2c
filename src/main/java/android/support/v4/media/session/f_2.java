package android.support.v4.media.session;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Sets a GATT descriptor's value (R8 left the call under this name), as garteto's BLE reader link
 * does to turn on notification or indication.
 */
public final class f_2 {
    public static boolean c(BluetoothGattDescriptor descriptor, byte[] value) {
        return descriptor.setValue(value);
    }
}
