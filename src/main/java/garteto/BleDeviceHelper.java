/*
 * Turns the asynchronous callbacks of one Bluetooth LE GATT connection into blocking calls. A
 * caller runs beginWait, starts a GATT operation, then calls waitForResult. The matching callback
 * in BleGattCallback passes its status to setWaitResult, which stores it in waitResult only when
 * the callback's flag contains the name that beginWait recorded. waitResult and waitFuncName are
 * shared between the caller thread and the callback thread and are written under waitLock.
 * Characteristic notifications skip this handshake and append their bytes to receiveQueue.
 */
package garteto;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class BleDeviceHelper {
	
	/**
	 * waitForResult compares the current thread with this context's main looper thread.
	 */
	public final Context context;

	public BluetoothDevice device = null;
	public BleGattCallback gattCallback = new BleGattCallback();
	public BluetoothGatt gatt = null;
	public boolean connected = false;

	/**
	 * null while an operation is pending. Otherwise it holds a GATT status or connection state
	 * from a callback, 0 (GATT_SUCCESS) when the wait ran on the main thread, -1 after
	 * cancellation, -2 after a disconnect, or -3 after a timeout.
	 */
	public volatile Integer waitResult = null;
	/**
	 * Method name set by beginWait; setWaitResult matches each callback flag against it.
	 */
	public String waitFuncName = null;
	public final byte waitLock[] = new byte[0];
	/**
	 * Bytes from characteristic notifications, in arrival order; the callback adds them while
	 * holding the queue's own monitor.
	 */
	public final ConcurrentLinkedQueue<Byte> receiveQueue = new ConcurrentLinkedQueue<Byte>();	

	/**
	 * Writes two uppercase hex digits per byte with no separator, wrapped in brackets: {0x01,
	 * (byte) 0xAB} gives [01AB], an empty array gives [] and null gives the text null.
	 */
	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return "null";
		}
		final StringBuffer sb = new StringBuffer("[");
		int last = 0 + bytes.length;
		for (int i = 0; i < last; i++) {
			sb.append(String.format("%02X", bytes[i]));
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Blocks the calling thread until a callback sets waitResult, msec milliseconds pass, or
	 * MessageComm.cancelFlag is raised. It polls every 100 ms, so the real wait can run over msec
	 * by up to one poll. On the main thread it does not wait at all and reports success at once.
	 * beginWait must run first, because a result left from an earlier operation would end the wait
	 * at once.
	 */
	public final Object waitForResult(final int msec) {
		boolean inMainThread = (Thread.currentThread().getId() == context.getMainLooper().getThread().getId());
		if (inMainThread) {
			Log.v("BluetoothDeviceHelper", waitFuncName + " waitret not end (MainThread!!!)");
			waitResult = BluetoothGatt.GATT_SUCCESS;
		} else {
			long t0 = System.currentTimeMillis();
			while ((System.currentTimeMillis() - t0) < msec && waitResult == null && !MessageComm.cancelFlag) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// When a result and a cancel or timeout both hold after the loop, the result wins.
			if (waitResult != null) {
				Log.v("BluetoothDeviceHelper", waitFuncName + " waitret end " + waitResult.toString());
			} else if (MessageComm.cancelFlag) {
				Log.v("BluetoothDeviceHelper", waitFuncName + " waitret end  cancel");
				markCancelled();
			} else {
				Log.v("BluetoothDeviceHelper", waitFuncName + " waitret end  timeout");
				synchronized (waitLock) {
					waitResult = -3;
				}
			}
		}
		return waitResult;
	}

	public BleDeviceHelper(Context context) {
		this.device = null;
		this.context = context;
		new Handler(context.getMainLooper());
		HandlerThread handlerThread = new HandlerThread("BluetoothDeviceHelper");
		handlerThread.start();
		new Handler(handlerThread.getLooper());
		handlerThread.quit();
	}

	public final class BleGattCallback extends BluetoothGattCallback {

		@Override
		public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			Log.v("BluetoothDeviceHelper", "onConnectionStateChange status=" + status + " newState=" + newState);
			switch (newState) {
			case BluetoothGatt.STATE_CONNECTED : 
				Log.v("BluetoothDeviceHelper", "STATE_CONNECTED");
				break;
			case BluetoothGatt.STATE_CONNECTING : 
				Log.v("BluetoothDeviceHelper", "STATE_CONNECTING");
				break;
			case BluetoothGatt.STATE_DISCONNECTED : 
				Log.v("BluetoothDeviceHelper", "STATE_DISCONNECTED");
				break;
			case BluetoothGatt.STATE_DISCONNECTING : 
				Log.v("BluetoothDeviceHelper", "STATE_DISCONNECTING");
				break;
			default : 
				break;
			}
			// A disconnect first records -2, whatever is being waited for. The call below then
			// replaces it with the state (STATE_DISCONNECTED is 0), but only when the awaited name
			// occurs in connect|disconnect.
			if (newState == BluetoothGatt.STATE_DISCONNECTED) {
				synchronized (waitLock) {
					waitResult = -2;
				}
			}
			setWaitResult(BleDeviceHelper.this, "connect|disconnect", newState);
		}

		@Override
		public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
			super.onServicesDiscovered(gatt, status);
			Log.v("BluetoothDeviceHelper", "onServicesDiscovered status=" + status);
			setWaitResult(BleDeviceHelper.this, "discoverServices", status);
		}

		@Override
		public final void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
			super.onCharacteristicRead(gatt, characteristic, status);
			Log.v("BluetoothDeviceHelper", "onCharacteristicRead status = " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.v("BluetoothDeviceHelper", toHex(characteristic.getValue()));
			}
			setWaitResult(BleDeviceHelper.this, "readCharacteristic", status);
		}

		@Override
		public final void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
			super.onCharacteristicWrite(gatt, characteristic, status);
			Log.v("BluetoothDeviceHelper", "onCharacteristicWrite status=" + status);
			setWaitResult(BleDeviceHelper.this, "writeCharacteristic", status);
		}

		@Override
		public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicChanged(gatt, characteristic);
			Log.v("BluetoothDeviceHelper", "onCharacteristicChanged:" + toHex(characteristic.getValue()));
			byte[] queueData = characteristic.getValue();
			// Holding the queue's monitor keeps one notification's bytes together for any reader
			// that also locks the queue.
			synchronized (receiveQueue) {
				for (int i = 0; i < queueData.length; i++)
					receiveQueue.add(queueData[i]);
			}
			Log.v("BluetoothDeviceHelper", "onCharacteristicChanged: queueData size = " + receiveQueue.size());
		}

		@Override
		public final void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			Log.v("BluetoothDeviceHelper", "onDescriptorWrite status=" + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.v("BluetoothDeviceHelper", toHex(descriptor.getValue()));
			}
			setWaitResult(BleDeviceHelper.this, "writeDescriptor", status);
		}

		@Override
		public final void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
			super.onDescriptorRead(gatt, descriptor, status);
			Log.v("BluetoothDeviceHelper", "onDescriptorRead status=" + status + ":");
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.v("BluetoothDeviceHelper", toHex(descriptor.getValue()));
			}
			setWaitResult(BleDeviceHelper.this, "readDescriptor", status);
		}

		@Override
		public final void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
			super.onReliableWriteCompleted(gatt, status);
			Log.v("BluetoothDeviceHelper", "onReliableWriteCompleted status=" + status);
			setWaitResult(BleDeviceHelper.this, "executeReliableWrite", status);
		}

		@Override
		public final void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
			super.onReadRemoteRssi(gatt, rssi, status);
			Log.v("BluetoothDeviceHelper", "onReadRemoteRssi rssi=" + rssi + " status=" + status);
			setWaitResult(BleDeviceHelper.this, "readRemoteRssi", status);
		}

	};
	
	// Stores the result only if the callback flag names the operation being waited for.
	public static void setWaitResult(BleDeviceHelper that, String flag, int newState) {
		synchronized (that.waitLock) {
			Log.v("BluetoothDeviceHelper", that.waitFuncName + " setwaitret " + flag + " " + Integer.toString(newState));
			// The match is a substring test. A wait named disconnect or connect is met by the flag
			// connect|disconnect, and a callback that arrives with no wait pending is only logged.
			if (that.waitFuncName == null || flag.indexOf(that.waitFuncName) == -1) {
				Log.v("BluetoothDeviceHelper", "setwaitret2 error !!! newState=" + newState + " waitfuncname=" + that.waitFuncName + " flag=" + flag);
			} else {
				that.waitResult = newState;
			}
		}
	}

	public final boolean isConnected() {
		Log.v("BluetoothDeviceHelper", "isConnected " + connected);
		return connected;
	}

	/**
	 * Waits up to one second for the disconnect callback, then closes the GATT and drops it so the
	 * next getGatt builds a new connection. connected is reset whatever the wait returned. When
	 * not connected, it only logs the state.
	 */
	public final void disconnect() {
		if (connected) {
			beginWait();
			getGatt().disconnect();
			Log.v("BluetoothDeviceHelper", "disconnect " + getGatt().getDevice().getAddress());
			waitForResult(1000);
			getGatt().close();
			gatt = null;
			connected = false;
		}
		isConnected();
	}
	
	/**
	 * Connects lazily: only when no GATT is held does it build a fresh callback and connect to
	 * device, so device must be set before the first call.
	 */
	public final BluetoothGatt getGatt() {
		if (gatt == null) {
			gattCallback = new BleGattCallback();
			gatt = android.support.v4.media.session.BleLinkGatt.connect(device, context, gattCallback);
		}
		return gatt;
	}

	public final void markCancelled() {
		synchronized (waitLock) {
			waitResult = -1;
		}
	}

	// Records the calling method's name as the operation whose callback is awaited.
	public final void beginWait() {
		synchronized (waitLock) {
			waitResult = null;
			StackTraceElement[] ste = new Exception().getStackTrace();
			// Frame 0 is beginWait itself and frame 1 is its caller, so a call from disconnect
			// records disconnect. A caller named waitret is passed over in favor of the method
			// that called it.
			waitFuncName = new Exception().getStackTrace()[1].getMethodName();
			if (waitFuncName.compareTo("waitret") == 0) {
				waitFuncName = ste[2].getMethodName();
			}
			Log.v("BluetoothDeviceHelper", waitFuncName + " waitret begin");
		}
	}
}
