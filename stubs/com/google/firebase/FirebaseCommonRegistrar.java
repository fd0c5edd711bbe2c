package com.google.firebase;

/**
 * Stand-in for firebase-common's FirebaseCommonRegistrar, which is not served: only its safe-value
 * helper a(String).
 */
public final class FirebaseCommonRegistrar {

    private FirebaseCommonRegistrar() {
    }

    /** Makes a value safe for a user-agent entry: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
