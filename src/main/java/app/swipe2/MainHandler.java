package app.swipe2;

/**
 * Runnable the swipe controller posts to its handler; the app posts only kind 0: the controller's
 * firmware update progress to its listener.
 */
public final class MainHandler implements Runnable {
    private final SwipeController controller;
    private final int kind;

    public MainHandler(SwipeController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && controller.listener != null) {
            controller.listener.onUpdataFirmwareProcess(controller.progress);
        }
    }
}
