package com.ixdenia.host;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Host part: pairing as the phone's Bluetooth does it, where Robolectric's device just returns false. Pairing
 * with an address that no reader stand-in answers starts (BOND_BONDING) and fails as the remote device is
 * down (BOND_NONE), each told by the system's ACTION_BOND_STATE_CHANGED broadcast; the phone's page timeout
 * is not waited out on the clock.
 */
@Implements(BluetoothDevice.class)
public class ShadowBluetoothDeviceAt extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected boolean createBond() {
        String address = device.getAddress();
        if (address.equals(bluetooth.Vm30Reader.ADDRESS) || address.equals(bluetooth2.Af60sReader.ADDRESS)) {
            return super.createBond();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            bond(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
            bond(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        });
        return true;
    }

    private void bond(int state, int previous) {
        setBondState(state);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        if (state == BluetoothDevice.BOND_NONE) {
            // EXTRA_REASON, UNBOND_REASON_REMOTE_DEVICE_DOWN (hidden in the SDK)
            intent.putExtra("android.bluetooth.device.extra.REASON", 4);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
