package android.support.v4.media.session;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Sets a GATT descriptor's value (R8 left the call under the name f_2), as garteto's BLE reader link
 * does to turn on notification or indication.
 */
public final class GattDescriptorWriter {
    public static boolean setValue(BluetoothGattDescriptor descriptor, byte[] value) {
        return descriptor.setValue(value);
    }
}
