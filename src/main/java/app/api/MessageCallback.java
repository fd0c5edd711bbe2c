package app.api;

/**
 * Text is reported only through onMessage or onError, and neither carries a status code.
 */
public interface MessageCallback {
    void onMessage(String message);
    void onError(String errorMessage);
}
