package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an R8-renamed firebase-auth internal: the marker type of a parsed REST reply of
 * the auth backend.
 */
public interface vh_2 {
}
