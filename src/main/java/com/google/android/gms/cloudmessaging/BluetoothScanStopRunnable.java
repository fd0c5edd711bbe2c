package com.google.android.gms.cloudmessaging;

import app.swipe.SwipeHandler;

/**
 * Runnable under its R8 name j_2, of which the app starts only kind 2 (app.swipe's swipe handler,
 * message 1066): stops the Bluetooth device scan of the controller's bluetooth3 manager.
 */
public final class BluetoothScanStopRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public BluetoothScanStopRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((SwipeHandler) target).controller.blueManager.m_bta.cancelDiscovery();
        }
    }
}
