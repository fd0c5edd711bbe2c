/*
 * Prepares BLE use for a listener. It binds BluetoothLeService through a BleServiceConnection,
 * which hands the listener to the service once it is bound. It also gets the adapter's LE scanner
 * and a BleScanCallback for scanning.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.listeners.BleGattReceiver;

import callback.BleListener;

import com.anfu.pos.library.bluetooth4.BluetoothLeService;

import java.util.ArrayList;

public final class BleDevice {
	public BluetoothLeService service = null;
	public BleListener listener = null;
	public BluetoothLeScanner scanner = null;
	public final ArrayList scanResults = new ArrayList<>();
	public final BleScanCallback callback;
	public final Handler handler = new Handler();
	public String lastAddress;
	
	/**
	 * If the device has no Bluetooth adapter, the constructor returns early, leaving service
	 * unbound and scanner null.
	 */
	public BleDevice(Context context, BleListener listener) {
		lastAddress = null;
		final BleGattReceiver gattListener = new BleGattReceiver(); 
		final BleServiceConnection connection = new BleServiceConnection(this);
		callback = new BleScanCallback(this);

		// Binding through the application context ties the service binding to the application
		// rather than to the caller's lifetime.
		context = context.getApplicationContext();
		this.listener = listener;
		// 获取系统蓝牙服务
		BluetoothManager manager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		// 获取蓝牙适配器
		BluetoothAdapter adapter = manager.getAdapter();
		if (adapter == null) {
			Log.e("BleDevice", "Unable to initialize mBluetoothAdapter");
			return;
		}
		// 绑定服务
		boolean ok = context.bindService(new Intent(context,
				BluetoothLeService.class),connection,
				BluetoothLeService.BIND_AUTO_CREATE);
		Log.e("BleDevice", "bindService(BluetoothLeService) result = " + ok);
		// 获取BLE扫描器
		scanner = adapter.getBluetoothLeScanner();
		// scanner is null when the adapter has no LE scanner, so code that scans must check it
		// first.
		if (scanner == null) {
			Log.e("BleDevice", "bleScanner is null");
		}
	}
}
