package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import app.utils.FirebaseAppHolder;
import tasks.ResultTask;

/**
 * Stand-in for Firebase Auth (firebase-auth is not served): one instance per app, its current user
 * f (none is signed in here) and h, the token refresh of a user, as app.swipe2.FirmwareTask's
 * default kind uses them.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public final FirebaseAppHolder app;
    public FirebaseUser f;

    private FirebaseAuth(FirebaseAppHolder app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseAppHolder app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app.name);
            if (auth == null) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(app.name, auth);
            }
            return auth;
        }
    }

    public ResultTask h(FirebaseUser user, boolean forceRefresh) {
        return new ResultTask();
    }
}
