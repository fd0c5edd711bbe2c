package com.google.android.gms.measurement.internal;

import app.swipe.SwipeHandler;

/**
 * Runnable under its R8 name j4_2, of which the app starts only kind 2 (app.swipe's swipe handler,
 * message 1065): a Bluetooth device scan by the controller's bluetooth3 manager, its device list
 * cleared first.
 */
public final class BluetoothScanStartRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public BluetoothScanStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            bluetooth3.BlueManager manager = ((SwipeHandler) target).controller.blueManager;
            manager.items.clear();
            manager.m_bta.startDiscovery();
        }
    }
}
