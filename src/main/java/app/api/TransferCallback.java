package app.api;

/**
 * This is a single-method interface, so it can be a lambda. All four arguments are Strings, so
 * order matters.
 */
public interface TransferCallback {
    void submitTransfer(String apiUrl, String payload, String successtransfer2, String faillog);
}
