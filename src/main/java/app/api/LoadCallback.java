package app.api;

/**
 * Only the load outcome is reported; neither method passes data or a reason.
 */
public interface LoadCallback {
    void onLoaded();
    void onLoadFailed();
}
