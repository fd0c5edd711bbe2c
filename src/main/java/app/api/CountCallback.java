package app.api;

/**
 * Both methods receive only a count and are not told which items it covers.
 */
public interface CountCallback {
    void onDelete(int count);
    void onRetry(int count);
}
