/*
 * Runs one connection attempt and records its outcome in the shared manager. The classic path
 * waits for classicDevice.connect to return. On success it stores a DelayedLoadTask built from the
 * socket's remote device as manager.connectedDevice and reports state 1; otherwise it reports
 * state 0 with the previously stored device. The BLE path only starts a GATT connection on the
 * manager's BluetoothLeService and makes no listener call itself.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.util.Log;

import com.anfu.pos.library.bluetooth4.BluetoothLeService;

/**
 * Connects the manager to address over the classic socket or BLE, depending on manager.isBle. Any
 * exception is printed and reported to the listener as connect state 0.
 */
public final class ConnectTask implements Runnable {

    public final BankDetailsFragment manager;
    public final String address;
    /**
     * Only the classic path reads this value; the BLE path does not use it.
     */
    public final long timeoutMs;

    public ConnectTask(BankDetailsFragment manager,String address, long connectTimeout) {
        this.manager = manager;
        this.address = address;
        this.timeoutMs = connectTimeout;
    }

    @Override
    public void run() {
        try {
            BankDetailsFragment manager = this.manager;
            String address = this.address;
            if (!manager.isBle) {
                BlueSocketManager classicDevice = manager.classicDevice;
                BankDetailsFragment.contextRef.get();
                classicDevice.connect(address, this.timeoutMs);
                // Success is read from socket.connected after connect returns.
                if (manager.classicDevice.socket.connected) {
                    Log.d("BlueManager", "connect success:" + address);
                    BlueSocket socket = manager.classicDevice.socket;
                    DelayedLoadTask info = null;
                    if (socket.connected) {
                        // The name and address come from the socket's remote device at the moment
                        // the connection is confirmed.
                        info = new DelayedLoadTask(socket.remoteDevice.getName(),
                                socket.connected ? socket.remoteDevice.getAddress() : null, null);
                    }
                    manager.connectedDevice = info;
                    manager.listener.onConnectState(1, info);
                } else {
                    Log.d("BlueManager", "connect failed:" + address);
                    // On failure connectedDevice is left unchanged, so the listener receives
                    // whatever device was stored before, which may be null.
                    manager.listener.onConnectState(0, manager.connectedDevice);
                }
            } else {
                Log.d("BlueManager", "BLE connect >>> ");
                BleDevice device = manager.bleDevice;
                // lastAddress is recorded before the service check, so it is set even when the
                // method returns early.
                device.lastAddress = address;
                if (device.service == null) {
                    Log.e("BleDevice", "connect(), mBluetoothLeService is null");
                    // Unlike the classic branch's failure paths, this early return makes no
                    // listener call.
                    return;
                }
                Log.d("BleDevice", "before mBluetoothLeService.connect(mAddress) " + address);
                BluetoothLeService service = device.service;
                String lastAddress = device.lastAddress;
                boolean connectState = false;
                BluetoothAdapter bluetoothAdapter = service.bluetoothAdapter;
                if (bluetoothAdapter == null || lastAddress == null) {
                    Log.w("BluetoothLeService", "BluetoothAdapter not initialized or unspecified address.");
                } else {
                    // getRemoteDevice throws IllegalArgumentException for a malformed address;
                    // that exception reaches the catch below and becomes connect state 0.
                    BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(lastAddress);
                    if (remoteDevice == null) {
                        Log.w("BluetoothLeService", "Device not found.  Unable to connect.");
                        // With no device, service.m receives an entry whose name, address and
                        // extra are all empty, and connectState stays false.
                        service.m = new DelayedLoadTask("", "", "");
                    } else {
                        DelayedLoadTask delayedLoadTask = new DelayedLoadTask(remoteDevice.getName(), remoteDevice.getAddress(),"");
                        service.m = delayedLoadTask;
                        BluetoothGatt connectGatt;
                        int SDK_INT = Build.VERSION.SDK_INT;
                        CustomerListAdapter mGattCallbacks = service.k;
                        // API 26 and above, 23 to 25, and below 23 each use a different connect
                        // helper, and all three receive the same device, service and callback.
                        if(SDK_INT >= 26) {
                            Log.d("BluetoothLeService", "android 8.0+");
                            connectGatt = androidx.core.view.LeGattConnect.connect(remoteDevice, service, mGattCallbacks);
                        } else if(SDK_INT >= 23) {
                            Log.d("BluetoothLeService", "android 6.0+");
                            connectGatt = androidx.appcompat.widget.t.c(remoteDevice, service, mGattCallbacks);
                        } else {
                            Log.d("BluetoothLeService", "android 4.3+");
                            connectGatt = androidx.appcompat.widget.LegacyGattConnect.connect(remoteDevice,service,mGattCallbacks);
                        }
                        service.c = connectGatt;
                        Log.d("BluetoothLeService", "Trying to create a new connection.");
                        // true means a connection attempt was issued, not that the link is up; the
                        // value is only logged.
                        connectState = true;
                    }
                }
                Log.d("BleDevice", "mBluetoothLeService.connect(mAddress) result=" + connectState);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from either path ends here as state 0 with the stored connectedDevice,
            // including one thrown by the listener's state 1 call.
            this.manager.listener.onConnectState(0, this.manager.connectedDevice);
        }
    }
}
