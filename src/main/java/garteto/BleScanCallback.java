package garteto;

import android.bluetooth.le.ScanCallback;

/**
 * The BLE scan callback of a BleDevice, which BankDetailsFragment.stopDiscovery stops the scan of.
 */
public final class BleScanCallback extends ScanCallback {
    public final BleDevice owner;

    public BleScanCallback(BleDevice owner) {
        this.owner = owner;
    }
}
