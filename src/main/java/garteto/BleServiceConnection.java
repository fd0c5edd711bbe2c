/*
 * Receives the binding result for BluetoothLeService on behalf of a BleDevice. On connect it
 * stores the service in its owner and fills in the service's Bluetooth manager and adapter where
 * these are missing. It passes the owner's listener on only when both are available.
 */
package garteto;

import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.anfu.pos.library.bluetooth4.BluetoothLeService;

public final class BleServiceConnection implements ServiceConnection {
	public final BleDevice owner;

	public BleServiceConnection(BleDevice dev) {
		this.owner = dev;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		Log.e("BleDevice", "onServiceConnected");
		// The binder is cast to ServiceBinder, so this connection only works with services that
		// return that binder type.
		BluetoothLeService service = ((ServiceBinder) iBinder).service;
		owner.service = service;
		if (service == null) {
			Log.e("BleDevice", "error. mBluetoothLeService == null");
		} else {
			// 初始化服务中的蓝牙管理器与适配器
			boolean initialized = false;
			// The manager and adapter are looked up only when still null; a value already set is
			// kept, so a repeated connect does no extra work.
			if (service.bluetoothManager == null
					&& (service.bluetoothManager = (BluetoothManager) service.getSystemService("bluetooth")) == null) {
				Log.e("BluetoothLeService", "Unable to initialize BluetoothManager.");
			} else if (service.bluetoothAdapter != null
					|| (service.bluetoothAdapter = service.bluetoothManager.getAdapter()) != null) {
				initialized = true;
			} else {
				Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
			}
			if (initialized) {
				Log.e("BleDevice", "onServiceConnected::mBluetoothLeService initialize success");
				owner.service.listener = owner.listener;
			} else {
				Log.e("BleDevice", "Unable to initialize Bluetooth");
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		Log.e("BleDevice", "onServiceDisconnected");
		// Clearing the reference lets users of owner.service detect that the service process is
		// gone.
		owner.service = null;
	}
}
