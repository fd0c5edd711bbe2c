package com.google.android.gms.internal.firebase_auth_api;

import java.net.HttpURLConnection;

/**
 * Stand-in for an R8-renamed firebase-auth internal: sets up a REST connection to the auth
 * backend (headers) before the request body is written.
 */
public interface xh_2 {
    void a(HttpURLConnection connection);
}
