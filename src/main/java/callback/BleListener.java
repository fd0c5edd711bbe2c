package callback;

import garteto.DelayedLoadTask;

/**
 * Hears garteto's card-reader link (BankDetailsFragment, BleDevice): connect state (0 failed,
 * 1 connected, 2 disconnected) with the device it concerns, and discovery state (0 finished, 1 a
 * device was added).
 */
public class BleListener {
    public int connectState;
    public DelayedLoadTask device;
    public int discoveryState;

    public void onConnectState(int state, DelayedLoadTask device) {
        this.connectState = state;
        this.device = device;
    }

    public void onDiscoveryState(int state) {
        this.discoveryState = state;
    }
}
