package app.api;

/**
 * This is a single-method interface, so it can be a lambda. onRefresh receives no arguments.
 */
public interface RefreshCallback {
    void onRefresh();

}
