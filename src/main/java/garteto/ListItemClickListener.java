/*
 * Marks a pending USB HID open as failed: it clears the waiter's transport opened flag and
 * releases the latch that connect blocks on; with no waiter it does nothing.
 */
package garteto;

import android.util.Log;

public final class ListItemClickListener implements Runnable {
	
	public final UsbHidDevice owner;
	public ListItemClickListener(UsbHidDevice owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		PermissionWaiter pr = owner.permissionWaiter;
		if(pr!=null){
			Log.d("CommUsbHid", "onUsbHidDeviceConnectFailed");
			pr.transport.opened=false;
			pr.latch.countDown();
		}
	}
}
