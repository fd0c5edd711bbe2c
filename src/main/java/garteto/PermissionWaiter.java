/*
 * Pairs the transport whose opened flag carries the open result with the latch its connect call
 * blocks on.
 */
package garteto;

import java.util.concurrent.CountDownLatch;

public final class PermissionWaiter {
	public final UsbHidTransport transport;
	public final CountDownLatch latch;
	public PermissionWaiter(UsbHidTransport transport,CountDownLatch latch){
		this.transport = transport;
		this.latch=latch;
	}
}
