/*
 * Classic Bluetooth serial link behind the Communicator interface. init registers a
 * DiscoveryReceiver that maps device names to addresses during discovery and flags the link as
 * lost when the connected device drops. connect resolves a mac parameter, given as an address or
 * as a name looked up among bonded devices and then by discovery. It then opens a socket and
 * starts a ConnectedThread that copies incoming bytes into its queue. read, available and clear
 * use that queue, while write2 writes straight to the socket; running and disconnected are shared
 * with the reader thread and the receiver.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 通过蓝牙进行通信
 * 
 *CommBluetooth
 */
public final  class BluetoothComm implements Communicator {
	public Context context;
	/**
	 * Volatile because the reader loop checks it while stop clears it from another thread.
	 */
	public volatile boolean running;
	public DiscoveryReceiver receiver;
	public BluetoothDevice device = null;
	public BluetoothSocket socket = null;
	/**
	 * Time of the last failed connect or last disconnect, used by connect to space out attempts.
	 */
	public long lastAttemptTime = 0;
	/**
	 * Filled by DiscoveryReceiver and cleared at each discovery started by findMacByName.
	 */
	public final HashMap<String,String> nameToMac = new HashMap<String,String>();

	@Override
	public final void init(Context ctx) {
		Log.w("CommBlue", "init CommBluetooth ");
		this.context = ctx;
		try {
			Log.w("CommBlue", "init CommBluetooth"+context.toString());
			Handler handler = new Handler(context.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public final void run() {
					unregisterDiscoveryReceiver();
					try {
						Log.w("CommBlue", "registerReceiver: ");
						// 注册监听
						receiver = new DiscoveryReceiver();
						IntentFilter filter = new IntentFilter();
						filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
						filter.addAction(BluetoothDevice.ACTION_FOUND);
						context.registerReceiver( receiver, filter);
						// 注册成功
					} catch (Exception e) {
						Log.w("CommBlue", e.getMessage());
					}
				}
			});
			
		} catch (Exception e) {
			Log.w("CommBlue", "init: " + e.getMessage());
		}
	}
	
	@Override
	public final void destroy() {
		if (context != null) {
			try {
				Handler handler = new Handler(context.getMainLooper());
	            //注销广播关键代码
				handler.post(new Runnable() {
					@Override
					public final void run() {
						unregisterDiscoveryReceiver();
					}
				});
			} catch (Exception e) {
				Log.w("CommBlue", "destory: " + e.getMessage());
			}
		}
		
	}

	@Override
	public final boolean connect(String parameter) {
		Log.d("CommBlue", "connect:".concat(String.valueOf(parameter)));
		boolean result = false;
		 
		// If the last failure was 500 ms ago, elapsed is 500 and the thread sleeps the full 2000
		// ms, not the remaining 1500. The starting value 0 yields a large elapsed time, so no
		// sleep occurs.
		long elapsed = System.currentTimeMillis() - this.lastAttemptTime;
		//此处增加判断，防止频繁连接
		if (elapsed < 2000L && elapsed > 0L) {
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		//断开原有连接
		this.disconnect();
		//启用蓝牙
		BluetoothAdapter adapter;
		if (!(adapter = BluetoothAdapter.getDefaultAdapter()).isEnabled())
			adapter.enable();
		//取消发现		
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
		//解析参数
		HashMap params = ParamParser.parse(parameter);
		this.device = null;
		//转化为Mac地址
		try {
			// A missing "mac" entry makes toString throw NullPointerException, which the catch
			// below turns into a false result.
			String mac = ((String) params.get("mac")).toString();
			//先将blueName转mac
			if (!(mac.length() == 17 && mac.charAt(2) == ':' && mac.charAt(5) == ':' && mac.charAt(8) == ':'
					&& mac.charAt(11) == ':')) {
				String foundMac = this.findMacByName(mac);
				if (foundMac == null) {
					Log.w("CommBlue", "bluename not found " + mac);
				}

				mac = foundMac;
			}

			if (mac == null) {
				return false;
			}

			// getRemoteDevice throws IllegalArgumentException on an invalid address, which also
			// ends in false.
			this.device = adapter.getRemoteDevice(mac);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		//取消发现
		adapter.cancelDiscovery();

		try {
			Log.d("CommBlue", "connectBluetoothDevice");
			// On any exception the socket is left null and the attempt time is recorded, which
			// throttles the next call.
			this.socket = BluetoothSocketConnector.connect(device);
		} catch (Exception e) {
			Log.d("CommBlue", "connectBluetoothDevice exception");
			e.printStackTrace();
			this.socket = null;
		}

		if (this.socket != null) {
			Log.d("CommBlue", "socket !=null");
			result = true;
			// Any leftover reader thread is stopped before a new one starts. running is set before
			// start so the new loop does not exit at once.
			this.disconnected = false;
			BluetoothComm.ConnectedThread connectedThread = this.connectedThread;
			if (connectedThread != null) {
				connectedThread.stop();
				this.connectedThread = (BluetoothComm.ConnectedThread) null;
			}

			this.running = true;
			//启动监听线程
			this.connectedThread = new BluetoothComm.ConnectedThread(this.socket);
			this.connectedThread.thread.start();
			Log.d("CommBlue", "ConnectedThread true");
		} else {
			this.lastAttemptTime = System.currentTimeMillis();
		}
 
		return result;
	}
	//此变量用于记录连接的状态，线程监测到连接断开时，自动更新此变量
	public boolean disconnected = true;
	@Override
	public final boolean isConnected() {
		return this.socket != null && !this.disconnected;
	}

	@Override
	public final int write2(int offset, int length, byte[] data) {
		Log.w("CommBlue", "send data len=".concat(String.valueOf(length)));
		try {
			OutputStream os;
			os = this.socket.getOutputStream();
			os.write(data, offset, length);
			return length;
		} catch (IOException e) {
			Log.w("CommBlue", e.getMessage());
			return 0;
		}
	}

	public BluetoothComm.ConnectedThread connectedThread = null;
	
	@Override
	public final int read(int offset, int length, byte[] data) {
		int index = 0;
		BluetoothComm.ConnectedThread thread = this.connectedThread;
		while (index < length && !thread.queue.isEmpty()) {
				data[index+offset] = thread.queue.poll().byteValue();
				index++;
		}
		return index;
	}

	@Override
	public final void disconnect() {
		if (this.socket != null) {
			try {
				InputStream inputStream = this.socket.getInputStream();
				OutputStream outputStream = this.socket.getOutputStream();
				if (inputStream != null) {
					inputStream.close();
					Log.w("CommBlue", "[disconnectSocket] Close the input stream");
				}

				if (outputStream != null) {
					outputStream.close();
					Log.w("CommBlue", "[disconnectSocket] Close the output stream");
				}

				if (this.socket != null) {
					this.socket.close();
					Log.w("CommBlue", "[disconnectSocket] Close bluetooth socket " + this.socket.toString() + " ; device name is " + this.socket.getRemoteDevice().getName());
				}

				this.socket = null;
				BluetoothComm.ConnectedThread connectedThread = this.connectedThread;
				if (connectedThread != null) {
					connectedThread.stop();
					this.connectedThread = (BluetoothComm.ConnectedThread)null;
				}
			} catch (IOException exceptione) {
				exceptione.printStackTrace();
			} catch (NullPointerException exception){
				exception.printStackTrace();
			}

			this.lastAttemptTime = System.currentTimeMillis();
		}
		 
	}

	@Override
	public final int available() {
		return this.connectedThread.queue.size();
	}

	/**
	 * Tries bonded devices first by exact name. Otherwise it starts discovery and polls nameToMac
	 * every 100 ms, up to 100 times (about 10 s), stopping early when MessageComm.cancelFlag is
	 * set. It returns null on timeout or cancel. It must not run on the main thread, where
	 * ACTION_FOUND broadcasts are delivered, or the map could never fill while it sleeps.
	 */
	public final String findMacByName(String name) {
		Log.d("CommBlue", "bluenametoblueMac");
		BluetoothAdapter bluetoothsAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothsAdapter.isEnabled())
			bluetoothsAdapter.enable();
		Iterator<BluetoothDevice> iterator = bluetoothsAdapter.getBondedDevices().iterator();

		// The loop walks the bonded set; discovery starts only once the iterator is exhausted
		// without a match.
		while (true) {
			if (!iterator.hasNext()) {
				bluetoothsAdapter.startDiscovery();
				this.nameToMac.clear();
				int retries = 100;

				while (retries > 0 && !MessageComm.cancelFlag) {
					boolean found;
					try {
						if (!this.nameToMac.containsKey(name)) {
							found = false;
						} else {
							found = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						found = false;
					}

					if (found) {
						bluetoothsAdapter.cancelDiscovery();
						return this.nameToMac.get(name);
					}

					--retries;

					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				bluetoothsAdapter.cancelDiscovery();
				Log.v("CommBlue", "blueName to blueMac " + name);
				return null;
			}

			BluetoothDevice bonded = iterator.next();
			if (Objects.equals(bonded.getName(), name)) {
				return bonded.getAddress();
			}
		}
	}

	@Override
	public final void clear() {
		try {
			BluetoothComm.ConnectedThread connectedThread = this.connectedThread;
			if (connectedThread != null) {
				connectedThread.queue.clear();
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered; that is logged, and receiver
	 * is cleared either way.
	 */
	public final void unregisterDiscoveryReceiver() {
		Log.w("CommBlue", "unregisterReceiver: ");
		if (this.receiver != null) {
			try {
				this.context.unregisterReceiver(this.receiver);
			} catch (Exception e) {
				Log.w("CommBlue", e.getMessage());
			}
		}
		this.receiver = null;
	}

	/**
	 * Reader for one socket. It owns a thread named after the remote device and created unstarted.
	 * state is 0 while reading and 1 once the loop has ended.
	 */
	public final class ConnectedThread  implements Runnable {
		public Thread thread = null;
		public final ConcurrentLinkedQueue<Byte> queue = new ConcurrentLinkedQueue<Byte>();
		public final InputStream inputStream;
		public int state = 0;

		public ConnectedThread(BluetoothSocket socket) {
			 
			this.thread = new Thread(this, socket.getRemoteDevice().toString());
			InputStream stream = null;

			try {
				stream = socket.getInputStream();
				Log.i("CommBlue", "[ConnectedThread] Constructure: Set up bluetooth socket i/o stream");
			} catch (IOException e) {
				Log.e("CommBlue", "[ConnectedThread] temp sockets not created", e);
			}
			inputStream = stream;
		}

		/**
		 * Clears the outer running flag and waits up to 100 × 100 ms for state 1, returning either
		 * way. It does not interrupt a blocked read, which ends only when the stream is closed or
		 * delivers data.
		 */
		public final void stop() {
			running = false;
			int retries = 100;

			while (state != 1 && retries > 0) {
				HexUtils.sleepMillis(100L);
				Log.w("CommBlue", "ConnectedThread stop wait status " + state);
				--retries;
			}

		}

		@Override
		public final void run() {
			Log.d("CommBlue", "BEGIN ConnectedThread" + ConnectedThread.this);
			byte[] buffer = new byte[4096];
			int bytes = 0;
			this.state = 0;
			// Clearing at start discards bytes left over from before the loop began.
			this.queue.clear();
			while (running) {
				try {
					Log.i("CommBlue", "read start");
					Log.i("CommBlue", "mmInStream.read queueData.size(): " + this.queue.size());
					// read blocks until data arrives. A result of -1 at end of stream is turned
					// into an IOException so both failure paths mark the link disconnected.
					bytes = this.inputStream.read(buffer, 0, buffer.length);
					Log.i("CommBlue", "[ConnectedThread] mmInStream.read: " + bytes);
					if (bytes < 0) {
						throw new IOException("stream closed");
					}
					if (bytes > 0) {
						for (int i = 0; i < bytes; i++) {
							this.queue.add(Byte.valueOf(buffer[i]));
						}
						Log.i("CommBlue", "[ConnectedThread] queueData.add bytes: " + bytes);
					}
					Log.i("CommBlue", "[ConnectedThread] read bytes: " + bytes);
				} catch (IOException e) {
					Log.w("CommBlue", "[ConnectedThread] connection lost", e);
					Log.w("CommBlue", "[ConnectedThread] disconnect the socket");
					disconnected = true;  //断开连接设置此变量
					break;
				}
			}
			// Reached when the loop ends, either by break or by running turning false, which lets
			// stop return.
			this.state = 1;

		}
	}

	/**
	 * 广播接收
	 * 
	 * CommBluetoothDiscoveryReceiver
	 */
	public final class DiscoveryReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context receiverContext, Intent intent) {
			  try {
				if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
					Log.v("CommBlue", "### BT BluetoothDevice.ACTION_FOUND ##");
					BluetoothDevice foundDevice;
					if ((foundDevice = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)) != null) {
						Log.v("CommBlue", "Name : " + foundDevice.getName() + " Address: " + foundDevice.getAddress());
						// A later sighting of the same name replaces the earlier address.
						nameToMac.put(foundDevice.getName(), foundDevice.getAddress());
						String addrs = "";
						if (device != null) {
							addrs = device.getAddress();
						}

						if (foundDevice.getAddress().equals(addrs)) {
							//记录插入事件
							Log.i("Controler", "listener device_Plugin ".concat(String.valueOf(foundDevice.getAddress())));
						}
						Locale locale = PosController.locale;
					}
	
 
					return;
				} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
					//蓝牙设备断开连接
					Log.d("CommBlue", ">>>BluetoothDevice.ACTION_ACL_DISCONNECTED");
					BluetoothDevice lostDevice = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					String addrs = "";
					if (device != null) {
						addrs = device.getAddress();
					}

					Log.d("CommBlue", "btDevice.getAddress():" + lostDevice.getAddress());
					Log.d("CommBlue", "addrs:".concat(String.valueOf(addrs)));
					// Only a drop of the device this link targets marks it disconnected; other
					// devices are ignored.
					if (lostDevice.getAddress().equals(addrs)) {
						disconnected = true;
						//记录PlugOut事件
						Log.i("Controler", "listener device_Plugout ".concat(String.valueOf(lostDevice.getAddress())));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
	}
}
