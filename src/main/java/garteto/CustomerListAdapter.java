package garteto;

import android.bluetooth.BluetoothGattCallback;

/**
 * The GATT callbacks of the Anfu BLE service (R8 left the class under this name), which ConnectTask
 * hands to the GATT connect.
 */
public final class CustomerListAdapter extends BluetoothGattCallback {
}
