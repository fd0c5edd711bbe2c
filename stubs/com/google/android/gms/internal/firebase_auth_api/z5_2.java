package com.google.android.gms.internal.firebase_auth_api;

import java.util.logging.Logger;

/**
 * Stand-in for the Tink FIPS helper shaded into play-services firebase-auth-api (TinkFipsUtil,
 * R8-renamed): a is its logger, a() tells whether only FIPS algorithms may be used (off unless
 * built for FIPS, as in Tink).
 */
public final class z5_2 {
    public static final Logger a = Logger.getLogger("com.google.crypto.tink.config.internal.TinkFipsUtil");

    private z5_2() {
    }

    public static boolean a() {
        return false;
    }
}
