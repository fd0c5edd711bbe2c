package com.ralvario.finosdk.helpers.pos;

/**
 * Event flags the reader callbacks raise (1: device info arrived) for the screen waiting on them.
 */
public class DeviceController {
    private int events;

    public synchronized void setState(int event) {
        events |= event;
        notifyAll();
    }
}
