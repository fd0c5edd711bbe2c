package app.swipe2;

/**
 * Started by the swipe message handler (message 1066, kind 0): stops the Bluetooth device scan of
 * the controller's bluetooth2 manager.
 */
public final class StopScanTask implements Runnable {
    private final SwipeMessageHandler handler;
    private final int kind;

    public StopScanTask(SwipeMessageHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            handler.controller.blueManager.adapter.cancelDiscovery();
        }
    }
}
