package com.google.android.gms.cloudmessaging;

import garteto.BankDetailsFragment;
import garteto.SwipeHandler;

/**
 * Runnable under its R8 name v_2, of which the app starts only kind 3 (garteto's swipe handler,
 * message 1065): a Bluetooth device scan by the controller's reader manager, its found list cleared
 * first, as BankDetailsFragment.stopDiscovery ends it.
 */
public final class ReaderScanStartRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ReaderScanStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            BankDetailsFragment manager = ((SwipeHandler) target).controller.blueManager;
            manager.foundDevices.clear();
            manager.discovering = true;
            if (manager.isBle) {
                manager.bleDevice.scanner.startScan(manager.bleDevice.callback);
            } else {
                manager.adapter.startDiscovery();
            }
        }
    }
}
