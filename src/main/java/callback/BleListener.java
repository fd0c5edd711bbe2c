package callback;

import garteto.CafSwipeController;
import garteto.DelayedLoadTask;

/**
 * Hears garteto's card-reader link (BankDetailsFragment, BleDevice) for the swipe controller and
 * posts it to the controller's handler: connect state 1 connected (1001), 0 failed (1002),
 * 2 disconnected (1004); discovery state 1 a device was added (1063, with the manager's found
 * devices), 0 finished (1064).
 */
public class BleListener {
    private final CafSwipeController controller;

    public BleListener(CafSwipeController controller) {
        this.controller = controller;
    }

    public void onConnectState(int state, DelayedLoadTask device) {
        controller.connected = state == 1;
        controller.handler.sendEmptyMessage(state == 1 ? 1001 : state == 2 ? 1004 : 1002);
    }

    public void onDiscoveryState(int state) {
        if (state == 1) {
            controller.devices.clear();
            controller.devices.addAll(controller.blueManager.foundDevices);
            controller.handler.sendEmptyMessage(1063);
        } else {
            controller.handler.sendEmptyMessage(1064);
        }
    }
}
