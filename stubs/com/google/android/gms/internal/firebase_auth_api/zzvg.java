package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an R8-renamed firebase-auth internal: the exception thrown when a REST reply of
 * the auth backend cannot be parsed.
 */
public class zzvg extends Exception {
    public zzvg(String message) {
        super(message);
    }

    public zzvg(String message, Throwable cause) {
        super(message, cause);
    }
}
