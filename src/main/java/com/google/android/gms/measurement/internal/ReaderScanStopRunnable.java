package com.google.android.gms.measurement.internal;

import garteto.SwipeHandler;

/**
 * Runnable under its R8 name i5_2, of which the app starts only kind 1 (garteto's swipe handler,
 * message 1066): stops the controller's Bluetooth device scan.
 */
public final class ReaderScanStopRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ReaderScanStopRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((SwipeHandler) target).controller.blueManager.stopDiscovery();
        }
    }
}
