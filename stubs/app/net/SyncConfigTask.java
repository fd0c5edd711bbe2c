package app.net;

/**
 * Stand-in for the PhonePe Intent SDK's config sync request (SDK not available): holds the client,
 * url and callback; the stand-in sends nothing.
 */
public class SyncConfigTask implements Runnable {
    public final SdkApiClient client;
    public final String url;
    public final Object callback;

    public SyncConfigTask(SdkApiClient client, String url, Object callback) {
        this.client = client;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
