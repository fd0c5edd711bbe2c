package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an R8-renamed firebase-auth internal: the callback of a REST call to the auth
 * backend. zza gets the failure text, b the parsed reply.
 */
public interface ci_2 {
    default void zza(String message) {
    }

    default void b(vh_2 response) {
    }
}
