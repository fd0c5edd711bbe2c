package com.ralvario.finosdk.helpers.pos;

/**
 * Event flags the reader callbacks raise (1: device info arrived) for the screen waiting on them,
 * and the PIN entry type to use.
 */
public class DeviceController {
    private int events;
    public int pinType;

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    public synchronized void setState(int event) {
        events |= event;
        notifyAll();
    }
}
