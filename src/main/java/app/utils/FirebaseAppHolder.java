package app.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import utils.ConnectRunnable;

/**
 * A named Firebase app instance of this process: made once by initialize, then found by name.
 */
public class FirebaseAppHolder {
    private static final Map<String, FirebaseAppHolder> INSTANCES = new HashMap<String, FirebaseAppHolder>();

    public final String name;
    public final Context context;
    public final ConnectRunnable options;
    private boolean deleted;

    private FirebaseAppHolder(Context context, ConnectRunnable options, String name) {
        this.context = context;
        this.options = options;
        this.name = name;
    }

    public static FirebaseAppHolder initialize(Context context, ConnectRunnable options, String name) {
        String key = name.trim();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (INSTANCES) {
            FirebaseAppHolder app = new FirebaseAppHolder(appContext, options, key);
            INSTANCES.put(key, app);
            return app;
        }
    }

    public static FirebaseAppHolder getApp(String name) {
        synchronized (INSTANCES) {
            FirebaseAppHolder app = INSTANCES.get(name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
