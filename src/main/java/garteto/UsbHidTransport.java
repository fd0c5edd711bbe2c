/*
 * Implements Communicator over a USB HID device. connect finds the first HID interface on a device
 * with the vendor and product IDs below, opens it, asking for permission when needed, and blocks
 * until the open reports back through the PermissionWaiter it installs. read then drains bytes
 * queued by a UsbHidReader, and write2 sends data as zero-padded 64-byte reports. The selected
 * device sits in a static field shared by every instance and by UsbHidReader, and init must supply
 * a context before connect.
 */
package garteto;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class UsbHidTransport implements Communicator{
	
	/**
	 * Static, so one device is shared by every transport and is read by each new UsbHidReader.
	 */
	public static UsbHidDevice device;
	public UsbHidReader reader;
	/**
	 * Result of the last open, written through the PermissionWaiter (ListItemClickListener sets it
	 * false on failure); connect returns it and isConnected requires it.
	 */
	public boolean opened = false;
	public Context context;

	@Override
	public final boolean connect(String path) {
		if(isConnected())return true;
		
		// A failed search therefore leaves device null and skips the open.
		device=null;
		
		Context context = this.context;
		try {

			Log.d("UsbHidDevice", "enumerate");
			
			Context context2 = context.getApplicationContext();
			UsbManager mUsbManager = (UsbManager) context2.getSystemService(Context.USB_SERVICE);
			if (mUsbManager == null) {
				throw new Exception("no usb service");
			}

			Map<String, UsbDevice> devicesMap = mUsbManager.getDeviceList();
			ArrayList<UsbHidDevice> devices = new ArrayList<UsbHidDevice>();
			for (UsbDevice usbDevice: devicesMap.values()) {
				if (usbDevice.getVendorId()==0x15B0 && usbDevice.getProductId()==0xA500) {
					for (int iface=0; iface < usbDevice.getInterfaceCount(); iface++) {
						UsbInterface usbInterface = usbDevice.getInterface(iface);
						if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_HID) 	{
							// Adds one entry per HID interface, so a device with two HID
							// interfaces gives two candidates; only the first one collected is
							// used.
							devices.add(new UsbHidDevice(usbDevice, usbInterface, mUsbManager));
						}
					}
				}
			}
			UsbHidDevice[] devArr = devices.toArray(new UsbHidDevice[devices.size()]);
			if (devArr.length!=0)
			{
				device = devArr[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if((device!=null)){
			// Open the device, asking for USB permission first if needed, and wait for the result.
			final CountDownLatch latch = new CountDownLatch(1);
			final UsbHidDevice device = UsbHidTransport.device;
			device.permissionWaiter=new PermissionWaiter(this, latch);
			Log.d("UsbHidDevice", "open >>> 1");
			device.handler = new Handler(context.getMainLooper());
			Log.d("UsbHidDevice", "open >>> 2");
			UsbManager usbManager = device.usbManager;
			UsbDevice usbDevice = device.usbDevice;
			// Without permission, it registers device.permissionReceiver for the permission
			// broadcast and requests permission; with permission, it opens the device directly.
			if (!usbManager.hasPermission(usbDevice)) {
				Log.d("UsbHidDevice", "open >>> 3");
				PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
						new Intent("com.android.example.USB_PERMISSION"), 0);
				IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
				context.registerReceiver(device.permissionReceiver, filter);
				usbManager.requestPermission(usbDevice, permissionIntent);
			} else {
				Log.d("UsbHidDevice", "open >>> 4");
				device.open();
			}
			try{
				// Waits with no timeout, so connect blocks until something counts the latch down,
				// such as ListItemClickListener on failure.
				latch.await();
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
				
		return opened;
	}

	@Override
	public final void disconnect(){
		try{
			opened=false;
			UsbHidReader local = reader;
			if(local!=null){
				Log.d("garteto.p0", "UsbHidThread stop start");
				local.running = false;
				try {
					local.thread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.d("garteto.p0", "UsbHidThread stop end");
				reader=null;
			}
			UsbHidDevice local2 = device;
			if(local2!=null){
				local2.connection.close();
			}
			device=null;
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	@Override
	public final void destroy() {
		
	}

	@Override
	public final void init(Context context){
		this.context = context;
	}
	
	@Override
	public final int write2(int index, int len, byte[] data) {
		int ret = 0;

		if (device != null) {

			int packetSize = 64;
			int packetCount = len / packetSize;
			if (len % packetSize != 0) {
				packetCount++;
			}
			int arrSize = packetCount * packetSize;

			byte[] sendBuffer = new byte[arrSize];
			Arrays.fill(sendBuffer, (byte) 0x00);
			System.arraycopy(data, index, sendBuffer, 0, len);
			
			Log.d("CommUsbHid", "CommUsbHid packetSize:" + packetCount);
			Log.d("CommUsbHid", "CommUsbHid index:" + index);
			Log.d("CommUsbHid", "CommUsbHid len:" + len);

			for(int i=0; i<packetCount; i++){
				// Each packet is the next 64 bytes of the zero-padded copy of data[index, + len).
				byte[] packet = Arrays.copyOfRange(sendBuffer, packetSize * i, packetSize * (i + 1));
				UsbHidDevice hid = device;
				Log.d("UsbHidDevice", "write size:64");
				Log.d("UsbHidDevice", "write data:" + HexUtils.toHexString(packet));
				UsbEndpoint outEndpoint = hid.outEndpoint;
				if (outEndpoint == null) {
					Log.d("UsbHidDevice", "mOutUsbEndpoint null");
					break;
				}
				// A negative transfer result stops sending, and later packets are not tried.
				if (hid.connection.bulkTransfer(outEndpoint, packet, packetSize, 1000) < 0) {
					break;
				}
				// Reports the bytes of data sent before the first failed or skipped packet.
				ret = Math.min(len, packetSize * (i + 1));
			}
		}

		return ret;
	}

	@Override
	public final int read(int i, int len, byte[] data) {
		int ret = 0;
		
		if (device != null) 
		{
			while(ret<len)
			{
				if (reader.queue.isEmpty()) break;
				synchronized (reader.queue)
				{
					byte b = reader.queue.poll();
					data[ret+i] = b;
					ret++;
				}
			}
		}
		return ret;
	}
	
	@Override
	public final boolean isConnected() {
		boolean ret = false;
		if(device!=null){
			ret = opened;
		}
		return ret;
	}

	@Override
	public final int available() {
		int ret = 0;
		// reader may be null after disconnect; its queue is final and always set.
		UsbHidReader r = reader;
		ConcurrentLinkedQueue<Byte> local = r != null ? r.queue : null;
		if(local!=null){
			ret = local.size();
		}
		return ret ;
	}

	@Override
	public final void clear() {
		UsbHidReader r = reader;
		ConcurrentLinkedQueue<Byte> local = r != null ? r.queue : null;
		if(local!=null) {
			local.clear();
		}
	}
}
