package tasks;

/**
 * Stand-in for an R8-merged Play services tasks listener (not available under this name): the one
 * call app.swipe2.CardNumberTask's kind 1 makes on it.
 */
public interface Listener {
    void onEvent();
}
