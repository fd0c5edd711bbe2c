package app.data;

import app.swipe.CafSwipeController;

/**
 * Hears bluetooth3.BlueManager's link events for app.swipe's controller and posts them to its
 * handler under the controller's message codes: connect state 1 connected (1001), 0 failed (1002),
 * 2 disconnected (1004); discovery state 1 a device was added (1063, with the manager's device
 * list), 0 finished (1064).
 */
public final class DataBuffer {
    private final CafSwipeController controller;

    public DataBuffer(CafSwipeController controller) {
        this.controller = controller;
    }

    public void onConnectionStateChanged(int state) {
        controller.connected = state == 1;
        controller.handler.sendEmptyMessage(state == 1 ? 1001 : state == 2 ? 1004 : 1002);
    }

    public void onDiscoveryStateChanged(int state) {
        if (state == 1) {
            controller.pendingList.clear();
            controller.pendingList.addAll(controller.blueManager.items);
            controller.handler.sendEmptyMessage(1063);
        } else {
            controller.handler.sendEmptyMessage(1064);
        }
    }
}
