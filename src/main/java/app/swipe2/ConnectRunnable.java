package app.swipe2;

/**
 * Holds the swipe controller for the reader-link jobs of CardNumberTask and PbocTradeTask
 * (kind 0) that act on its bluetooth2 manager.
 */
public final class ConnectRunnable {
    public SwipeController controller;
}
