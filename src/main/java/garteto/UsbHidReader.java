/*
 * Reads input reports from the current USB HID device on a background thread and queues their
 * bytes for UsbHidTransport.read. The device is taken from UsbHidTransport.device when the reader
 * is built. The thread is created but not started, and running starts false, so a caller must set
 * running and start thread; to stop, a caller clears running and joins the thread.
 */
package garteto;

import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class UsbHidReader {

	public final ReadLoop thread;
	public volatile boolean running;
	public final UsbHidDevice device;
	public final ConcurrentLinkedQueue<Byte> queue = new ConcurrentLinkedQueue<Byte>();
	public static final int DEFAULT_VALUE = 0;
	
	public UsbHidReader() {
		this.device = UsbHidTransport.device;
		Log.d("garteto.p0", "UsbHidThread Init");
		thread = new ReadLoop();
	}
	
	public final class ReadLoop extends Thread {

		@Override
		public final void run() {
			Log.d("garteto.p0", "UsbHidThread run1");
			// Bytes left from an earlier run are dropped when the loop starts.
			queue.clear();
			while(running){
				// With no device, the loop goes straight back to checking running.
				if(device==null)continue;
				try {
					byte tmp[]=null;
					// Read one 64-byte report from the input endpoint.
					try {
						UsbEndpoint inEndpoint = device.inEndpoint;
						if (inEndpoint != null) {
							byte[] packet = new byte[64];
							// Waits up to one second for each report. Any positive count queues
							// the whole 64-byte buffer, and zero or negative results are ignored.
							if (device.connection.bulkTransfer(inEndpoint, packet, 64, 1000) > 0) {
								tmp = packet;
							}
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					if (tmp != null) {
						Log.d("garteto.p0", "hid recv:" + HexUtils.toHexString(tmp));
						for(int i=0;i<tmp.length;i++){
							queue.add(tmp[i]);
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
