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

    /** Drops the flags a previous request raised. */
    public synchronized void cancel() {
        events = 0;
    }

    /**
     * Waits up to timeout ms for any flag of mask; the flags found go into returned[0] and are
     * taken off. 0 when one came, -1 on timeout.
     */
    public synchronized int waitEvent(int mask, int[] returned, int timeout) {
        long end = System.currentTimeMillis() + timeout;
        while ((events & mask) == 0) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return -1;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                return -1;
            }
        }
        returned[0] = events & mask;
        events &= ~mask;
        return 0;
    }
}
