package garteto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

/**
 * One HID interface of the USB card reader: opens it, finds its in and out endpoints and releases
 * the connect call waiting in permissionWaiter (opened with a running reader, or failed).
 */
public final class UsbHidDevice {

	public final UsbDevice usbDevice;
	public final UsbInterface usbInterface;
	public final UsbManager usbManager;
	public UsbDeviceConnection connection;
	public UsbEndpoint inEndpoint;
	public UsbEndpoint outEndpoint;
	public PermissionWaiter permissionWaiter;
	public Handler handler;

	public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			context.unregisterReceiver(this);
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				open();
			} else {
				handler.post(new ListItemClickListener(UsbHidDevice.this));
			}
		}
	};

	public UsbHidDevice(UsbDevice usbDevice, UsbInterface usbInterface, UsbManager usbManager) {
		this.usbDevice = usbDevice;
		this.usbInterface = usbInterface;
		this.usbManager = usbManager;
	}

	public final void open() {
		connection = usbManager.openDevice(usbDevice);
		if (connection == null || !connection.claimInterface(usbInterface, true)) {
			handler.post(new ListItemClickListener(this));
			return;
		}
		for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
			UsbEndpoint endpoint = usbInterface.getEndpoint(i);
			if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
				inEndpoint = endpoint;
			} else {
				outEndpoint = endpoint;
			}
		}
		Log.d("CommUsbHid", "onUsbHidDeviceConnected");
		UsbHidTransport transport = permissionWaiter.transport;
		transport.opened = true;
		transport.reader = new UsbHidReader();
		transport.reader.running = true;
		transport.reader.thread.start();
		permissionWaiter.latch.countDown();
	}
}
