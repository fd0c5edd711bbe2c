package callbacks;

/**
 * Called once when a piece of work has finished.
 */
public interface SimpleCallback {
    void onComplete();
}
