/*
 * Handles Bluetooth broadcasts for the owning BankDetailsFragment. Discovery results are
 * deduplicated by address, turned into DelayedLoadTask entries in manager.foundDevices and
 * announced through manager.listener. Link loss is reported as connect state 2. Bond, scan-mode,
 * adapter-state and pairing broadcasts are only logged. manager.listener is used without a null
 * check, so it must be set whenever a discovery-finished, found or disconnect broadcast arrives.
 */
package garteto;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.utils.AppUtils;

    public final class BluetoothEventReceiver extends BroadcastReceiver {

        /**
         * Holds the last device taken from a FOUND or BOND_STATE_CHANGED intent and is overwritten
         * on each such broadcast.
         */
        public BluetoothDevice mBluetoothDevice;
        public final BankDetailsFragment manager;

        public BluetoothEventReceiver(BankDetailsFragment manager) {
            this.manager = manager;
        }

        @Override
        public final void onReceive(Context context, Intent paramIntent) {
            String actionOnReceive = paramIntent.getAction();
            Log.e("actionOnReceive", actionOnReceive);
            // The end of discovery reports state 0, which pairs with the state 1 sent below for
            // each newly added device.
            if (actionOnReceive.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                this.manager.listener.onDiscoveryState(0);
            }
            if ("android.bluetooth.device.action.FOUND".equals(actionOnReceive)) {
                mBluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

                // A device whose address is already in foundDevices returns here, so repeated
                // FOUND broadcasts for it are ignored once it has been added.
                boolean isContain = AppUtils.hasCookieNamed(mBluetoothDevice.getAddress(), this.manager.foundDevices);
                if (!isContain) {
                    Log.d("BlueManager", "Found Device>>>Name::" + mBluetoothDevice.getName() + ">>>Address::getAddress::" + mBluetoothDevice.getAddress());
                } else {
                    return;
                }

                boolean fFilterMatch = true;
                Log.d("BlueManager", "fFilterMatch::" + fFilterMatch);
                if (fFilterMatch && !AppUtils.hasCookieNamed(mBluetoothDevice.getAddress(), this.manager.foundDevices)) {
                    Log.d("BlueManager", "onDeviceDiscovered...");
                    String name = mBluetoothDevice.getName();
                    // A device with no name falls back to its address with the colons removed, so
                    // six hex pairs become one twelve-character name and the entry never has a
                    // null name.
                    if (name == null) {
                        Log.e("BlueManager", "设备名称为空...地址::" + mBluetoothDevice.getAddress());
                        name = mBluetoothDevice.getAddress().replace(":", "");
                        Log.d("BlueManager", "获得设备名称::" + name);
                    }
                    DelayedLoadTask device = new DelayedLoadTask(name, mBluetoothDevice.getAddress(), "");
                    // Only entries for which AppUtils.containsAny(name, null) is true are stored
                    // and reported. Others are dropped without a callback and are checked again if
                    // the device is broadcast later.
                    if (AppUtils.containsAny(device.name, null)) {
                        this.manager.foundDevices.add(device);
                        this.manager.listener.onDiscoveryState(1);
                    }
                }
            } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(actionOnReceive)) {
                Log.d("BlueManager", "蓝牙连接断开");
                // The disconnect is not matched against the intent's device. Any ACL disconnect
                // while connectedDevice is set is reported as state 2 for that stored device, and
                // with no stored device nothing is reported.
                DelayedLoadTask device = this.manager.connectedDevice;
                if (device != null) {
                    this.manager.listener.onConnectState(2, device);
                }
            } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(actionOnReceive)) {
                Log.d("BlueManager", "ACTION_BOND_STATE_CHANGED。。。");
                mBluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Bond transitions are only logged; none of them changes manager state or calls
                // the listener.
                switch (mBluetoothDevice.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Log.i("BlueToothTestActivity", "取消配对");
                        break;

                    case BluetoothDevice.BOND_BONDING:
                        Log.i("BlueToothTestActivity", "正在配对......");

                        break;

                    case BluetoothDevice.BOND_BONDED:
                        Log.i("BlueToothTestActivity", "完成配对");
                        Log.i("BlueToothTestActivity", "完成配对---连接设备----");
                        break;

                }
            } else if ("android.bluetooth.adapter.action.SCAN_MODE_CHANGED".equals(actionOnReceive)) {
                Log.d("BlueManager", "ACTION_SCAN_MODE_CHANGED");
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(actionOnReceive)) {
                // Falls back to 0 when the extra is missing, and the value is only logged.
                int bleState = paramIntent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                Log.d("BlueManager", "ACTION_STATE_CHANGED>>>bleState::" + bleState);
            } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(actionOnReceive)) {
                Log.d("BlueManager", "PAIRING_REQUEST...");
                // Integer.MIN_VALUE marks a missing extra for both the variant and the key;
                // neither value is acted on.
                int type = paramIntent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", Integer.MIN_VALUE);
                Log.e("BlueManager", "type:" + type);
                int pairingKey = paramIntent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", Integer.MIN_VALUE);
                Log.e("BlueManager", "pairingKey:" + pairingKey);
            }
        }
    }
