package garteto;

/**
 * A failed SDK request: the message for the user and the host's error code ("" when none).
 */
public final class ApiException extends Exception {
    public final String errorCode;

    public ApiException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
