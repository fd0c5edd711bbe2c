/*
 * Turns Bluetooth system broadcasts into callbacks on the owning manager's listener. Discovery
 * finished gives onDiscoveryStateChanged(0) and a newly listed device gives
 * onDiscoveryStateChanged(1). Losing the link to the stored address gives
 * onConnectStateChanged(2). A bond that falls to none reports connect state 0, and a completed
 * bond starts a new connect to the manager's stored address and timeout. Found devices are
 * appended to the manager's shared device list, and addresses already listed are skipped. Scan
 * mode, adapter state and pairing requests are only logged. The manager's listener must be set
 * before any of these broadcasts arrive.
 */
package bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import app.util.ByteUtils;
import codec.HexCodec;
import com.anfu.pos.library.model.BlueDeviceInfo;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    public final BlueManager manager;
    /**
     * Overwritten by every found or bond-state broadcast, so it holds the device from the last
     * such broadcast only.
     */
    public BluetoothDevice device;

    public BluetoothEventReceiver(BlueManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("BlueManager", "BroadcastReceiver Action：" + action);
        if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            Log.i("BlueManager", "02");
            this.manager.listener.onDiscoveryStateChanged(0);
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String deviceAddress = device.getAddress();
            // Duplicates are detected by address against the manager's list, so a device found
            // again during the same discovery is dropped before logging or any callback.
            if (HexCodec.containsAddress(deviceAddress, manager.devices))
                return;
            Log.d("BlueManager", ByteUtils.newStringBuilder("Found Device>>>Name::").append(device.getName()).append(">>>Address::getAddress::").append(device.getAddress()).toString());
            Log.d("BlueManager", "fFilterMatch::true");
            String address = device.getAddress();
            ArrayList devices = manager.devices;
            if (HexCodec.containsAddress(address, devices)) return;
            Log.d("BlueManager", "onDeviceDiscovered...");
            String name = device.getName();
            if(name == null){
                Log.e("BlueManager", ByteUtils.newStringBuilder("设备名称为空...地址::").append(device.getAddress()).toString());
                // A nameless device is listed under its address without colons, so an address of
                // the form "AA:BB:CC:DD:EE:FF" becomes the name "AABBCCDDEEFF".
                name = device.getAddress().replace(":", "");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("获得设备名称::", name, "BlueManager");
            }
            BlueDeviceInfo detectedDevice = new BlueDeviceInfo(name, device.getAddress(), "");
            String address2 = detectedDevice.getAddress();
            // A device whose address is null or empty is neither listed nor reported.
            boolean matchOrNot = address2 == null || address2.length() == 0;

            if (!matchOrNot) {
                // The entry is added before the callback, so a listener reading manager.devices on
                // state 1 already sees the new device.
                devices.add(detectedDevice);
                this.manager.listener.onDiscoveryStateChanged(1);
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            Log.d("BlueManager", "蓝牙连接断开");
            // Disconnect is reported as state 2 only while connectedDevice is set and the lost device
            // is the one at manager.address; it is not cleared here.
            BluetoothDevice lost = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (this.manager.connectedDevice != null && lost != null && lost.getAddress().equals(this.manager.address)) {
                this.manager.listener.onConnectStateChanged(2);
                return;
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            Log.d("BlueManager", "ACTION_BOND_STATE_CHANGED。。。");
            device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bond changes for any device other than the one at manager.address are ignored. If
            // manager.address is null, equals returns false and every event is dropped.
            if (device == null || !device.getAddress().equals(this.manager.address)) return;
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                    Log.i("BlueToothTestActivity", "取消配对");
                    // Pairing failed or was cancelled: the connect that waited on it failed.
                    this.manager.listener.onConnectStateChanged(0);
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Log.i("BlueToothTestActivity", "正在配对......");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Log.i("BlueToothTestActivity", "完成配对，开始与设备建立连接.....");
                    String addr = this.manager.address;
                    // The connect runs on a new thread, so this receiver returns at once and the
                    // outcome arrives later through onConnectStateChanged.
                    this.manager.connectAsync(addr, this.manager.timeout);
                    break;
            }
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            Log.d("BlueManager", "ACTION_SCAN_MODE_CHANGED");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int currBleSta = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            androidx.recyclerview.widget.FormSteps.logValue("ACTION_STATE_CHANGED>>>bleState::", currBleSta, "BlueManager");
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            Log.d("BlueManager", "PAIRING_REQUEST...");
            // Both extras default to Integer.MIN_VALUE, so a missing extra is logged as that value
            // rather than failing.
            int pin = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", Integer.MIN_VALUE);
            Log.e("BlueManager", "type:" + pin);
            int pairingKey = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, Integer.MIN_VALUE);
            Log.e("BlueManager", "pairingKey:" + pairingKey);
        }

    }
}
