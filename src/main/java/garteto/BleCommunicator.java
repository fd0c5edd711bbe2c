/*
 * Connects to a BLE peripheral over GATT through a BleDeviceHelper, behind the Communicator
 * interface. init must run first because it creates the helper that every other method uses.
 * connect opens the GATT link and discovers services. It then takes the first service from
 * serviceUuids that the device offers, fetches the tx and rx characteristics at that same index,
 * and subscribes to tx when its properties allow. write2 sends data on rx in awaited 17-byte
 * packets, while read, available and clear share the helper's receiveQueue.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import characteristic.GattWriter;

import notification.GattNotifier;

import java.util.UUID;

public final class BleCommunicator implements Communicator  {
	/**
	 * The three arrays are parallel: entry i of serviceUuids pairs with txUuids[i] and rxUuids[i],
	 * so they must keep the same length and order.
	 */
	public final UUID[] serviceUuids = {
			toUuid(""),
			toUuid("") ,
		    toUuid(""),
			toUuid(""),
		    toUuid("")
	};
	public final String[] txUuids  = {
		 "",
		 "",
		 "",
		 "",
		 ""
	};

	public final String[] rxUuids  = {
			  "",
			  "",
			  "",
			  "",
			  ""
	};

	public Context context;
	public BluetoothGattCharacteristic txCharacteristic;
	public BluetoothGattCharacteristic rxCharacteristic;
	public BleDeviceHelper helper;
	/**
	 * Set true only once both characteristics are found; isConnected also requires
	 * helper.connected.
	 */
	public boolean connected = false;

	/**
	 * Turns the adapter on and builds the helper; connect, read and write2 fail with a null helper
	 * if this has not run.
	 */
	public final void init(Context context) {
		this.context = context;
		final BluetoothManager manager = (BluetoothManager)context.getSystemService("bluetooth");
		final BluetoothAdapter adapter = manager.getAdapter();
		adapter.enable();
		helper = new BleDeviceHelper(this.context);
	}

	/**
	 * Rejects a null or empty address, then drops any earlier link before connecting again.
	 */
	public final boolean connect(String addr) {
		if(addr==null) return false;
		if(addr.length()==0) return false;
		this.connected=false;
		helper.disconnect();
		BluetoothManager manager = (BluetoothManager)this.helper.context.getSystemService("bluetooth");
		BluetoothAdapter adapter = manager.getAdapter();
		BluetoothDevice device = adapter.getRemoteDevice(addr);
		helper.device = device;
		// 建立GATT连接并等待连接状态
		helper.beginWait();
		// beginWait is armed before connecting so the callback result can be collected by
		// waitForResult, which gives up after 5000 ms; only a result of 2 marks the helper
		// connected.
		if ((helper.gatt = android.support.v4.media.session.BleLinkGatt.connect(helper.device, helper.context, helper.gattCallback)) != null) {
			Log.v("BluetoothDeviceHelper", "connectGatt " + helper.device.getAddress());
			Object state = helper.waitForResult(5000);
			if (state != null && ((Integer) state).intValue() == 2) {
				helper.connected = true;
			}
		}
		if(!helper.isConnected()) {
			return false;
		}
		// Up to three discovery attempts; an attempt succeeds only if discoverServices starts and
		// the awaited result is 0.
		for(int i=3;i>0;i--) {
		   Log.w("","connect: discoverServices ntry = "+i);
		   helper.beginWait();
		   boolean discovered = helper.getGatt().discoverServices();
		   if (discovered) {
			   discovered = ((Integer) helper.waitForResult(5000)).intValue() == 0;
		   }
		   Log.v("BluetoothDeviceHelper", "discoverServices " + discovered);
		   if (discovered) break;
		}
		if(!helper.isConnected()) {
			return false;
		}
		BluetoothGattService  service=null;
		int ii=0;
		// ii stays at the index of the first service found, so the matching txUuids and rxUuids
		// entries are used below.
		while(ii<this.serviceUuids.length) {
			service = this.helper.getGatt().getService(this.serviceUuids[ii]);
			if(service!=null) break;
			ii++;
		}
		if(service==null) {
			Log.w("","");
			return false;
		}
		// 获取发送特征
		txCharacteristic = service.getCharacteristic(toUuid(this.txUuids[ii]));
		// 获取接收特征
		rxCharacteristic = service.getCharacteristic(toUuid(this.rxUuids[ii]));
		if (txCharacteristic==null || rxCharacteristic==null ) {
			return false;
		}
		this.connected=true;
		Log.w("","connected");
		Log.w("","tx.getProperties()="+txCharacteristic.getProperties());
		final BluetoothGattCharacteristic tx = this.txCharacteristic;
		// Without bit 16 in tx's properties no subscription is made, yet connect still returns
		// true because connected was already set.
		if ((tx.getProperties() & 16) != 0) {
			boolean enabled = GattNotifier.enableNotification(this.helper.getGatt(), tx);
			Log.v("BluetoothDeviceHelper", "setCharacteristicNotification enable true ret = " + enabled);
			Log.w("","setCharacteristicNotification:  "+enabled);

			// The read result is discarded; waiting up to 1000 ms keeps it from overlapping the
			// descriptor writes that follow, since a GATT connection handles one operation at a
			// time.
			this.helper.beginWait();
			boolean read = this.helper.getGatt().readCharacteristic(tx);
			Log.v("BluetoothDeviceHelper", "readCharacteristic " + read);
			if (read) {
				((Integer) this.helper.waitForResult(1000)).intValue();
			}

			// Every descriptor of tx gets an enable value written, one at a time, each awaited for
			// up to 1000 ms.
			for (BluetoothGattDescriptor descript : this.txCharacteristic.getDescriptors()) {
				if ((this.txCharacteristic.getProperties() & 16) != 0) {
					android.support.v4.media.session.GattDescriptorWriter.setValue(descript, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				} else if ((this.txCharacteristic.getProperties() & 32) != 0) {
					android.support.v4.media.session.GattDescriptorWriter.setValue(descript, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
				}

				helper.beginWait();
				boolean written = helper.getGatt().writeDescriptor(descript);
				Log.v("BluetoothDeviceHelper", "writeDescriptor " + written);
				if (written) {
					helper.waitForResult(1000);
				}
				Log.w("", "writeDescriptor :  " + descript.getUuid() +" "+ written);
			}
		} else {
			Log.w("","getCharacteristic : tx == null  || rx != null ) ");
		}
		return this.connected;
	}
	
	public final boolean isConnected() {
		return this.connected && this.helper.connected ;
	}

    /**
     * Copies queued bytes into data starting at offset, stopping at length or when the queue
     * empties, and returns the count (0 when nothing is queued). offset plus length must fit
     * inside data.
     */
    public final int read(int offset, int length, byte[] data) {
        int index = 0;

        while(index < length && !this.helper.receiveQueue.isEmpty()) {
            synchronized(this.helper.receiveQueue) {
                data[index + offset] = this.helper.receiveQueue.poll().byteValue();
                ++index;
            }
        }

        return index;
    }

    /**
     * Sends 17 bytes per write, each confirmed by a 0 result within 1000 ms. For length 40 the
     * chunks are 17, 17 and 6. If the second chunk fails, the method returns 17, the count of
     * bytes confirmed so far.
     */
    public final int write2(int offset, int length, byte[] data) {
    	int size= 17;
        int i=0;
        // 按每包17字节分段写入
        while (i<length) {
        	int buflen = length-i;
        	buflen = buflen>size ? size : buflen;
        	byte[] chunk = new byte[buflen];
        	HexUtils.copyBytes(0, offset+i, buflen, chunk, data);
        	GattWriter.setValue(this.rxCharacteristic, chunk);
        	this.helper.beginWait();
        	boolean written = this.helper.getGatt().writeCharacteristic(this.rxCharacteristic);
        	Log.v("BluetoothDeviceHelper",
        			"writeCharacteristic value=" + BleDeviceHelper.toHex(this.rxCharacteristic.getValue()) + "" + written);
        	if (written) {
        		written = ((Integer) this.helper.waitForResult(1000)).intValue() == 0;
        	}
            if (!written) break;
            i += buflen;
		}
        return i ;
    }

    public final void disconnect() {
    	this.helper.disconnect();
    	this.connected=false;
	}
    public final void destroy() {
		;
	}


	public final int available() {
        return this.helper.receiveQueue.size();
    }

    //将字符串转换为uuid
    public static UUID toUuid(String uuid) {
       if(uuid.length()==4) {
    	   uuid = String.format("",uuid);
       }
       // UUID.fromString throws IllegalArgumentException for text that is not in the hyphenated
       // UUID form.
       return  UUID.fromString(uuid);
    }

	/**
	 * 清空数据
	 */
	@Override
	public void clear() {
        // Drops any received bytes not yet read.
        this.helper.receiveQueue.clear();
		
	}
}
