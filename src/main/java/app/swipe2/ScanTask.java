package app.swipe2;

/**
 * Started by the swipe message handler (message 1065, kind 0): a Bluetooth device scan by the
 * controller's bluetooth2 manager, its device list cleared first.
 */
public final class ScanTask implements Runnable {
    private final SwipeMessageHandler handler;
    private final int kind;

    public ScanTask(SwipeMessageHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            bluetooth2.BlueManager manager = handler.controller.blueManager;
            manager.devices.clear();
            manager.adapter.startDiscovery();
        }
    }
}
