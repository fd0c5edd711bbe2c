package tasks;

/**
 * Stand-in for an R8-merged Play services tasks listener holder (not available under this name):
 * a lock and the listener it guards, as app.swipe2.CardNumberTask's kind 1 reads them.
 */
public class ListenerHolder {
    public final Object lock = new Object();
    public Listener listener;
}
