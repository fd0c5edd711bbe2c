package com.anfu.pos.library.bluetooth4;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.IBinder;

import callback.BleListener;
import garteto.CustomerListAdapter;
import garteto.DelayedLoadTask;

/**
 * Stand-in for the Anfu SDK's BLE service, which is not available: the type the reader's binder
 * carries, with the members garteto's BLE link sets and reads (its Bluetooth manager and adapter,
 * the listener, the device being connected (m), its GATT (c) and GATT callbacks (k)). No Anfu BLE
 * reader is here, so binding yields no binder and an exchange (c(frame, timeout)) gets no reply.
 */
public class BluetoothLeService extends Service {
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BleListener listener;
    public DelayedLoadTask m;
    public BluetoothGatt c;
    public final CustomerListAdapter k = new CustomerListAdapter();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sends a frame to the reader and waits up to timeout seconds for its reply: none here. */
    public byte[] c(byte[] frame, int timeout) {
        return null;
    }
}
