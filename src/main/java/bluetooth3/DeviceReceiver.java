/*
 * Receives Bluetooth broadcasts for the manager and turns them into manager callbacks. When
 * discovery finishes it reports discovery state 0, and each newly found device is added once to
 * manager.items with discovery state 1. An ACL disconnect reports connection state 2 when a device
 * handle exists, and reaching the bonded state starts manager.connect with the stored address and
 * time. Scan-mode, adapter-state and pairing-request broadcasts are only logged. The device field
 * keeps the last device read from a found or bond-state intent.
 */
package bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.util.ByteUtils;

import com.mantra.pos.library.model.BluetoothDeviceInfo;

import java.util.ArrayList;

public final class DeviceReceiver extends BroadcastReceiver {
    public DeviceReceiver(BlueManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("BlueManager", "BroadcastReceiver Action：" + action);
        // This check stands apart from the chain below, so after reporting state 0 the chain still
        // runs but matches nothing for this action.
        if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
            Log.i("BlueManager", "02");
            BlueManager manager = this.manager;
            manager.dataHandler.onDiscoveryStateChanged(0);
        }

        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            BlueManager manager = this.manager;
            // A device whose address is already in manager.items is ignored, so repeated FOUND
            // broadcasts for the same device add it only once.
            if (ByteUtils.containsDeviceName(device.getAddress(), manager.items)) {
                return;
            }
            Log.d("BlueManager", "Found Device>>>Name::" + device.getName() + ">>>Address::getAddress::" + device.getAddress());
            Log.d("BlueManager", "fFilterMatch::" + true);
            String deviceAddress = device.getAddress();
            ArrayList items = manager.items;
            if (ByteUtils.containsDeviceName(deviceAddress, items)) {
                return;
            } else {
                Log.d("BlueManager", "onDeviceDiscovered...");
                String name = device.getName();
                // A device without a name gets its address with the colons stripped, so
                // AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF and the entry still has a name.
                if (name == null) {
                    Log.e("BlueManager", "设备名称为空...地址::" + device.getAddress());
                    name = device.getAddress().replace(":", "");
                    RequestParamSteps.logDebug("获得设备名称::", name, "BlueManager");
                }
                BluetoothDeviceInfo info = new BluetoothDeviceInfo(name, device.getAddress(), "");
                String value = info.getName();
                // Only entries with a non-empty name are added and announced; with the fallback
                // above, that holds whenever the address is non-empty.
                boolean loop = (value != null && value.length() != 0) ? true : false;
                if (loop) {
                    items.add(info);
                    manager.dataHandler.onDiscoveryStateChanged(1);
                    return;
                } else {
                    return;
                }
            }
        } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
            Log.d("BlueManager", "蓝牙连接断开");
            // ConnectTask sets deviceHandle on a successful connect; while it is null, a
            // disconnect is not reported.
            boolean noDevice = this.manager.deviceHandle == null;
            boolean loop = !noDevice;
            if (loop) {
                BlueManager manager = this.manager;
                byte state = 2;
                manager.dataHandler.onConnectionStateChanged(state);
                return;
            }
        } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
            Log.d("BlueManager", "ACTION_BOND_STATE_CHANGED。。。");
            device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bondState = device.getBondState();
            // The values follow Android's BluetoothDevice bond states: 10 none, 11 bonding, 12
            // bonded. Only 12 leads to a connect attempt.
            switch (bondState) {
                case 10:
                    Log.i("BlueToothTestActivity", "取消配对");
                    break;
                case 11:
                    Log.i("BlueToothTestActivity", "正在配对......");
                    return;
                default:
                    break;
                case 12:
                    Log.i("BlueToothTestActivity", "完成配对，开始与设备建立连接.....");
                    BlueManager manager = this.manager;
                    // The connect reuses the address and time already stored on the manager, not
                    // data from this intent.
                    manager.connect(manager.deviceAddress, manager.lastTime);
                    return;
            }
        } else if ("android.bluetooth.adapter.action.SCAN_MODE_CHANGED".equals(action)) {
            Log.d("BlueManager", "ACTION_SCAN_MODE_CHANGED");
            return;
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // The adapter state defaults to 0 when the extra is missing.
            int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
            FormSteps.logValue("ACTION_STATE_CHANGED>>>bleState::", state, "BlueManager");
            return;
        } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
            Log.d("BlueManager", "PAIRING_REQUEST...");
            // Integer.MIN_VALUE is the default when the extra is absent; the same local is then
            // reused for the pairing key.
            int pairingValue = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", Integer.MIN_VALUE);
            String TAG = "BlueManager";
            Log.e(TAG, "type:" + pairingValue);
            pairingValue = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", Integer.MIN_VALUE);
            Log.e(TAG, "pairingKey:" + pairingValue);
        }

    }

    public final BlueManager manager;
    public BluetoothDevice device;
}
