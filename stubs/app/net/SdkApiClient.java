package app.net;

import android.content.Context;

import java.util.HashMap;

import app.permission.SdkProvider;

/**
 * Stand-in for the PhonePe Intent SDK's API client (SDK not available): sdkContext is the app
 * context; execute(headers, task) runs the task (the stand-in has no network of its own).
 */
public class SdkApiClient {
    public Context sdkContext = SdkProvider.context;

    public void execute(HashMap<String, String> headers, SyncConfigTask task) {
        task.run();
    }
}
