package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;

/**
 * Stand-in for an R8-renamed firebase-auth internal: a REST request of the auth backend; zza()
 * gives its JSON body.
 */
public interface uh_2 {
    String zza() throws JSONException;
}
