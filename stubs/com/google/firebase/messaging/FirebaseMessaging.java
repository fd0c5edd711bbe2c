package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served by Maven Central). There
 * is no messaging server here: no token is ever issued (getToken fails) and topic subscriptions
 * complete at once without effect.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public boolean autoInitEnabled;

    /** The instance-id token source; none here, so callers fetch the token through h. */
    public iid.FirebaseTokenTask b;

    /** The executor token fetches run on; it runs each task at once on the calling thread. */
    public final Executor h = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        this.autoInitEnabled = enabled;
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("no Firebase messaging in this build"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
