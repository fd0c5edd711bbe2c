package app.api;

/**
 * The payment history screen's hook handed to its adapter, through which a row's invoice
 * download reaches the screen. Callers call no method on it.
 */
public interface ActivityCallbacks {
}
